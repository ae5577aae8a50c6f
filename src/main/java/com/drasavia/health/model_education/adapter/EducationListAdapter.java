/*
 * Shared base for two article lists. Subclasses bind rows through ViewHolder.bind and open
 * articles with open, while this class holds the list, counts rows, and supports paged appends and
 * clearing. The list passed to the constructor is kept by reference, so addData and clearAll also
 * change the caller's list. Every row uses the same item layout.
 */
package com.drasavia.health.model_education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

/**
 * 科普列表与收藏列表共用：一行文章（标题、摘要、日期），分页追加与清空，点击打开文章页
 */
public abstract class EducationListAdapter<T> extends RecyclerView.Adapter<EducationListAdapter.ViewHolder> {

    protected Context mContext;
    /**
     * This is the same object the caller passed in; it is not copied.
     */
    protected List<T> mBeanList;

    EducationListAdapter(Context context, List<T> list) {
        mContext = context;
        mBeanList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    public void addData(List<T> list) {
        int index = mBeanList.size();
        mBeanList.addAll(list);
        // Example: 20 rows plus 10 more notify an insertion at index 20 with count 10.
        notifyItemRangeInserted(index, list.size());
    }

    public void clearAll() {
        mBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * 打开文章页：链接带上 token，分享用原链接
     */
    void open(NewsMsgListBean.RecordsBean bean) {
        // Rows with an empty link do nothing on click.
        if (!TextUtils.isEmpty(bean.getLink())) {
            // The token is appended after an ampersand, and the raw link is passed separately as
            // the share address. Sharing is enabled only when shareStatus is 1.
            String url = bean.getLink() + "&token=" + SPreferencesUtil.getInstance(mContext).getUserInfo().getToken();
            ShowH5Activity.Companion.goIntent(mContext, bean.getTitle(), url, bean.getLink(), bean.getSummary(), bean.getShareStatus() == 1);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final TextView mTvMsg;
        private final TextView mTvTime;

        ViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient_msg_list, parent, false));
            // Every row shows the same fixed icon, set once when the holder is created.
            itemView.<ImageView>findViewById(R.id.iv_img).setImageResource(R.mipmap.ic_news_message);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvMsg = itemView.findViewById(R.id.tv_msg);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }

        /**
         * 标题里的搜索关键字标色
         */
        void bind(NewsMsgListBean.RecordsBean bean, String keyword) {
            SpannableString title = new SpannableString(bean.getTitle() == null ? "" : bean.getTitle());
            // indexOf is case-sensitive and finds only the first match. For example, title abcab
            // with keyword ab colors characters 0 to 2 only.
            int start = TextUtils.isEmpty(keyword) ? -1 : title.toString().indexOf(keyword);
            if (start >= 0) {
                title.setSpan(new ForegroundColorSpan(Color.parseColor("#2F80ED")), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvName.setText(title);
            // An empty summary falls back to a fixed prompt string.
            mTvMsg.setText(TextUtils.isEmpty(bean.getSummary()) ? itemView.getContext().getString(R.string.click_to_view_news_content_) : bean.getSummary());
            mTvTime.setText(new XFormatTimeUtil().getMMdd(bean.getCreateTime()));
        }
    }
}
