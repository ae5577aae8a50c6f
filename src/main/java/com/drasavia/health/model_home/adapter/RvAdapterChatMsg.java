/*
 * Shows a chat conversation in a RecyclerView, each row with a round avatar, sender name, message
 * text and time. Binding reads two fields of each record. The message sub type decides how the
 * text is laid out and whether a tap opens AudioTextActivity. The message target together with the
 * sender's sex decides which default avatar Glide uses. The list passed to the constructor is kept
 * and changed in place by addData and clearAll, which notify the RecyclerView.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_home.bean.ChatMsgBean;
import com.drasavia.health.model_welcome.AudioTextActivity;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

public class RvAdapterChatMsg extends RecyclerView.Adapter<RvAdapterChatMsg.ViewHolder> {

    private Context mContext;
    private List<ChatMsgBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterChatMsg(Context context, List<ChatMsgBean.RecordsBean> beanList) {
        this.mContext = context;
        this.mBeanList = beanList;
        this.mXFormatTimeUtil = new XFormatTimeUtil();
    }

    @Override
    public RvAdapterChatMsg.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false lets the row keep the layout
        // parameters from its XML while RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_chat_msg, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RvAdapterChatMsg.ViewHolder holder, int i) {
        ChatMsgBean.RecordsBean bean = mBeanList.get(i);
        // A null record gets an unknown name and N/A for message and time, and returns before the
        // avatar is loaded or a click listener is set.
        if (bean == null) {
            holder.mTv_name.setText(mContext.getString(R.string.unknown));
            holder.mTv_msg.setText("N/A");
            holder.mTv_time.setText("N/A");
            return;
        }

        // Sub type 1 is plain text, capped at 300 characters by a length filter. The filter is
        // never cleared in the else branch, so a recycled holder can carry it onto the next
        // message.
        if (bean.getMessageSubType() == 1) {
            holder.mTv_msg.setMaxLines(Integer.MAX_VALUE);
            holder.mTv_msg.setEllipsize(null);
            holder.mTv_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
            holder.mTv_msg.setText(bean.getContent());
        } else {
            // Every other sub type is shown on one line, cut with an ellipsis at the end, after a
            // fixed tap-to-view-voice prefix; the max-lines and ellipsize calls in both branches
            // replace whatever a recycled holder had.
            holder.mTv_msg.setMaxLines(1);
            holder.mTv_msg.setEllipsize(TextUtils.TruncateAt.END);
            holder.mTv_msg.setText("（点击查看语音消息）：" + bean.getContent());
        }

        // Target 1 uses the patient avatars and any other value uses the doctor avatars. A null
        // sex falls back to the male avatars.
        if (bean.getMessageTarget() == 1) {
            // All four branches load the same photo URL with a circle crop at 100 by 100 pixels
            // and differ only in the placeholder and error image.
            if ("女".equals(bean.getSex())) {
                GlideApp.with(mContext).load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_woman_128)
                        .error(R.mipmap.ic_head_woman_128)
                        .override(100, 100)
                        .into(holder.mIv_img);
            } else {
                GlideApp.with(mContext).load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_man_128)
                        .error(R.mipmap.ic_head_man_128)
                        .override(100, 100)
                        .into(holder.mIv_img);
            }
        } else {
            if ("女".equals(bean.getSex())) {
                GlideApp.with(mContext).load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_woman_128)
                        .error(R.mipmap.ic_head_doctor_woman_128)
                        .override(100, 100)
                        .into(holder.mIv_img);
            } else {
                GlideApp.with(mContext).load(bean.getPhotoUrl())
                        .transform(new CircleCrop())
                        .placeholder(R.mipmap.ic_head_doctor_man_128)
                        .error(R.mipmap.ic_head_doctor_man_128)
                        .override(100, 100)
                        .into(holder.mIv_img);
            }
        }

        holder.mTv_name.setText(bean.getUserName());
        holder.mTv_time.setText(mXFormatTimeUtil.getMMdd6(bean.getCreateTime()));

        // Only sub type 2 reacts to a tap, opening AudioTextActivity with the content, link and
        // audio duration; the listener is set for every row, but it does nothing for other sub
        // types.
        holder.mLl_item.setOnClickListener(v -> {
            if (bean.getMessageSubType() == 2) {
                AudioTextActivity.goIntent(mContext, bean.getContent(), bean.getLink(), bean.getAudioDuration());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * Appends after the current last message and notifies only that range; 30 messages plus 15 new
     * ones gives an insertion of 15 items at position 30.
     */
    public void addData(List<ChatMsgBean.RecordsBean> beanList) {
        int start = mBeanList.size();
        mBeanList.addAll(beanList);
        notifyItemRangeInserted(start, beanList.size());
    }

    /**
     * Clears the whole conversation and rebinds every row.
     */
    public void clearAll() {
        mBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLl_item;
        private ImageView mIv_img;
        private TextView mTv_name;
        private TextView mTv_msg;
        private TextView mTv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            mLl_item = itemView.findViewById(R.id.ll_item);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mTv_name = itemView.findViewById(R.id.tv_name);
            mTv_msg = itemView.findViewById(R.id.tv_msg);
            mTv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
