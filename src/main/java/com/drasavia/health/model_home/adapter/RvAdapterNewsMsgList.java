/*
 * Shows news records as rows with a round cover, title, summary and creation date. A tap opens the
 * record's link in ShowH5Activity with the user's token appended. The user info is read from
 * SPreferencesUtil once at construction. The record list is shared with the caller: addData grows
 * it and clearAll empties it.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

public class RvAdapterNewsMsgList extends RecyclerView.Adapter<RvAdapterNewsMsgList.ViewHolder> {

    private Context mContext;
    private List<NewsMsgListBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;
    /**
     * Read only in the constructor. Every link opened by this adapter carries the token stored at
     * that moment.
     */
    private final User mUserInfo;

    public RvAdapterNewsMsgList(Context context, List<NewsMsgListBean.RecordsBean> mBeanList) {
        this.mContext = context;
        this.mBeanList = mBeanList;
        mXFormatTimeUtil = new XFormatTimeUtil();
        mUserInfo = SPreferencesUtil.getInstance(mContext).getUserInfo();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient_msg_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsMsgListBean.RecordsBean bean = mBeanList.get(position);
        // The default icon is set before anything else so that null rows and recycled holders
        // never keep a previous cover.
        holder.mIv_img.setImageResource(R.mipmap.ic_news_message);
        // A null record shows the unknown label with "N/A" for message and time, and binding stops
        // there.
        if (bean == null) {
            holder.mTv_name.setText(mContext.getString(R.string.unknown));
            holder.mTv_msg.setText("N/A");
            holder.mTv_time.setText("N/A");
            return;
        }
        // The cover is cropped to a circle at 100x100 pixels, with the news icon shown while
        // loading and on failure.
        GlideApp.with(mContext)
                .load(bean.getCover())
                .transform(new CircleCrop())
                .error(R.mipmap.ic_news_message).placeholder(R.mipmap.ic_news_message)
                .override(100, 100).into(holder.mIv_img);

        holder.mTv_name.setText(bean.getTitle());
        // An empty or null summary is replaced by a prompt to tap and view the content.
        if (TextUtils.isEmpty(bean.getSummary())) {
            holder.mTv_msg.setText(mContext.getString(R.string.click_to_view_news_content_));
        } else {
            holder.mTv_msg.setText(bean.getSummary());
        }
        holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getCreateTime()));

        holder.mLl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty link opens a page. The token is joined with "&token=", so a
                // link such as "...?id=7" becomes "...?id=7&token=" plus the token. The unmodified
                // link is passed as its own argument, and sharing is enabled only when shareStatus
                // is 1.
                if (!TextUtils.isEmpty(bean.getLink())) {
                    String url = bean.getLink() + "&token=" + mUserInfo.getToken();
                    ShowH5Activity.Companion.goIntent(mContext, bean.getTitle(), url, bean.getLink(), bean.getSummary(), bean.getShareStatus() == 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * Appends to the shared list and reports just the new range as inserted, starting at the old
     * size.
     */
    public void addData(List<NewsMsgListBean.RecordsBean> list) {
        int index = mBeanList.size();
        mBeanList.addAll(list);
        notifyItemRangeInserted(index, list.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLl_item;
        private final ImageView mIv_img;
        private final TextView mTv_name;
        private final TextView mTv_msg;
        private final TextView mTv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLl_item = itemView.findViewById(R.id.ll_item);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_msg = itemView.findViewById(R.id.tv_msg);
            mTv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Empties the caller's list too, since the adapter holds that same list, then redraws every
     * row.
     */
    public void clearAll() {
        mBeanList.clear();
        notifyDataSetChanged();
    }
}
