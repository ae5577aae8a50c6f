/*
 * Lists doctor messages in a RecyclerView, each row with the doctor's round avatar, name, message
 * preview and date. The adapter shares the caller's list, appending to it with addData or emptying
 * it with clearAll and then notifying the view. The message sub type sets both the preview text
 * and the tap target. Sub type 2 opens AudioTextActivity with the message's content, link and
 * audio duration. Any other sub type opens HealthSuggestActivity for the user pid read when the
 * adapter is built.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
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
import com.drasavia.health.model_home.activity.HealthSuggestActivity;
import com.drasavia.health.model_home.bean.DoctorMsgBean;
import com.drasavia.health.model_welcome.AudioTextActivity;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

/**
 * @description 类描述: 医生消息
 */
public class RvAdapteDoctorMsgList extends RecyclerView.Adapter<RvAdapteDoctorMsgList.ViewHolder> {

    private Context mContext;
    private List<DoctorMsgBean.RecordsBean> mBeanList;
    private final XFormatTimeUtil mXFormatTimeUtil;
    /**
     * Read once in the constructor from shared preferences with 0L as the default, so a pid stored
     * later is not seen by this adapter.
     */
    private long mPid;

    public RvAdapteDoctorMsgList(Context context,
                                 List<DoctorMsgBean.RecordsBean> beanList) {
        this.mContext = context;
        this.mBeanList = beanList;
        this.mXFormatTimeUtil = new XFormatTimeUtil();
        mPid = (Long) SPreferencesUtil.getInstance(mContext).getParam(SpKey.USER_PID, 0L);
    }

    @Override
    public RvAdapteDoctorMsgList.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patient_msg_list, null));
    }

    @Override
    public void onBindViewHolder(RvAdapteDoctorMsgList.ViewHolder holder, int i) {
        DoctorMsgBean.RecordsBean bean = mBeanList.get(i);
        // A null record gets the default avatar, an unknown-name string and N/A for message and
        // time, then returns before any Glide load or click listener is set.
        if (bean == null) {
            holder.mIv_img.setImageResource(R.mipmap.ic_head_man_128);
            holder.mTv_name.setText(mContext.getString(R.string.unknown));
            holder.mTv_msg.setText("N/A");
            holder.mTv_time.setText("N/A");
            return;
        }
        // Avatars are cropped to a circle and decoded at 200 by 200 pixels, with the male doctor
        // image as both placeholder and error image.
        GlideApp.with(mContext).load(bean.getPhotoUrl())
                .transform(new CircleCrop())
                .placeholder(R.mipmap.ic_head_doctor_man_128)
                .error(R.mipmap.ic_head_doctor_man_128)
                .override(200, 200)
                .into(holder.mIv_img);

        holder.mTv_time.setText(mXFormatTimeUtil.getMMdd(bean.getCreateTime()));
        holder.mTv_name.setText(bean.getDoctorName());
        // Sub type 2 shows a fixed play-voice prompt instead of the raw content, which the tap
        // handler below passes on to AudioTextActivity.
        if (bean.getMessageSubType() == 2) {
            holder.mTv_msg.setText("语音消息，点击播放");
        } else {
            holder.mTv_msg.setText(bean.getContent());
        }

        holder.mLl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getMessageSubType() == 2) {
                    AudioTextActivity.goIntent(mContext, bean.getContent(), bean.getLink(), bean.getAudioDuration());
                } else {
                    HealthSuggestActivity.goIntent(mContext, mPid);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mBeanList.size();
    }

    /**
     * Appends after the current end and notifies only the inserted range; 20 rows plus 10 new ones
     * reports an insertion of 10 items at position 20.
     */
    public void addData(List<DoctorMsgBean.RecordsBean> beanList) {
        int start = mBeanList.size();
        mBeanList.addAll(beanList);
        notifyItemRangeInserted(start, beanList.size());
    }

    /**
     * Clears every message and asks for a full rebind, since no row survives.
     */
    public void clearAll() {
        mBeanList.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mLl_item;
        private final ImageView mIv_img;
        private final TextView mTv_name;
        private final TextView mTv_msg;
        private final TextView mTv_time;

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
