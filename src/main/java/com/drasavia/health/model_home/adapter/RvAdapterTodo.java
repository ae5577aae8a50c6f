/*
 * Shows health-schedule to-do items. Each row's icon is chosen from its series-type label and its
 * hint text from its sub-type. The context must be a MainActivity, because taps call its openMenu
 * and playAudoi or start ShowH5Activity or EntryFormActivity. getItemCount caps the visible rows
 * by the static MainActivity.showAll, so after that flag changes the adapter needs a notify call
 * before the new count is shown.
 */
package com.drasavia.health.model_home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_home.bean.HealthScheduleBean;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RvAdapterTodo extends RecyclerView.Adapter<RvAdapterTodo.ViewHolder> {

    private Context mContext;
    private List<HealthScheduleBean> mBeanList;
    /**
     * This is the same object as mContext, cast once in the constructor. A context that is not a
     * MainActivity throws ClassCastException at construction.
     */
    private MainActivity mActivity;
    private final XFormatTimeUtil mTimeUtil;

    public RvAdapterTodo(Context context, List<HealthScheduleBean> mBeanList) {
        this.mContext = context;
        this.mBeanList = mBeanList;
        mActivity = (MainActivity) context;
        mTimeUtil = new XFormatTimeUtil();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_main_todo, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int viewPosition) {
        int position = viewPosition;
        HealthScheduleBean bean = mBeanList.get(position);
        holder.mTvTitle.setText(bean.getTitle());
        // The default hint is set first. Sub-types 501 and 502 overwrite it in the switch below,
        // and all others keep it.
        holder.mTvContent.setText(mContext.getString(R.string.click_to_complete_now));
        holder.mTvTime.setText(mTimeUtil.getMMdd(bean.getCreateTime()));

        // The series type must be non-null, because a switch on a null String throws
        // NullPointerException. Unmatched labels get ic_series_type6, the same icon as the last
        // listed case.
        switch (bean.getSeriesType()) {
            case "化验报告":
                holder.mIv_type.setImageResource(R.mipmap.ic_series_type2);
                break;
            case "检测报告":
                holder.mIv_type.setImageResource(R.mipmap.ic_series_type1);
                break;
            case "紧急事件":
                holder.mIv_type.setImageResource(R.mipmap.ic_series_type3);
                break;
            case "体征监测":
                holder.mIv_type.setImageResource(R.mipmap.ic_series_type4);
                break;
            case "随访":
                holder.mIv_type.setImageResource(R.mipmap.ic_series_type6);
                break;

            default:
                holder.mIv_type.setImageResource(R.mipmap.ic_series_type6);
                break;
        }

        switch (bean.getScheduleSubType()) {
            case 501:
                holder.mTvContent.setText(mContext.getString(R.string.click_to_jump_long_press_delete));
                break;
            case 502:
                holder.mTvContent.setText(mContext.getString(R.string.click_to_play_the_voice_long_press_delete));
                break;
            default:
                break;
        }

        // Every tap logs the umeng event first. scheduleType 5 then dispatches on the sub-type:
        // 500 opens the main menu, 501 opens the url without sharing, and 502 plays audio only
        // when audio text exists. Other sub-types do nothing.
        holder.itemView.setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext, "umeng_click_todo_item");

            if (bean.getScheduleType() == 5) {//自定义
                switch (bean.getScheduleSubType()) {
                    case 500://健康记录
                        mActivity.openMenu();
                        break;
                    case 501://跳转
                        ShowH5Activity.Companion.goIntent(mContext, bean.getTitle(), bean.getUrl(), null, "", false);
                        break;
                    case 502://播放语音
                        if (bean.getAudioText() != null) {
                            mActivity.playAudoi(bean.getAudioText().getIdentifyingText(), bean.getUrl(), bean.getAudioText().getAudioDuration());
                        }
                        break;
                }
            } else {
                // Non-custom types open the entry form with type, sub-type and pid passed as
                // strings. The first boolean is true only when the title equals the
                // merger_situation string, and this requires a non-null title.
                EntryFormActivity.goIntent(mContext, bean.getTitle(), String.valueOf(bean.getScheduleType()), String.valueOf(bean.getScheduleSubType()),
                        String.valueOf(bean.getSchedulePid()), null,
                        bean.getTitle().equals(mContext.getString(R.string.merger_situation)),
                        false, true, true, false,
                        5);
            }
        });

        // Only sub-types 501 and 502 react to a long press, using the position captured at bind
        // time. Returning false leaves the event unconsumed.
        holder.itemView.setOnLongClickListener(view -> {
            if (bean.getScheduleSubType() == 502 || bean.getScheduleSubType() == 501) {
                removeItem(viewPosition, bean);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {

        // The row count never exceeds the list size. With 30 items it is 20 when showAll is set
        // and 2 otherwise. With 1 item it is 1 in both cases. Items past the cap are never bound.
        if (MainActivity.showAll) {
            if (mBeanList.size() > 20) {
                return 20;
            } else {
                return mBeanList.size();
            }
        } else {
            if (mBeanList.size() > 2) {
                return 2;
            } else {
                return mBeanList.size();
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvTime;
        ImageView mIv_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIv_type = itemView.findViewById(R.id.iv_type);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    private void removeItem(int position, HealthScheduleBean bean) {
    }

    /**
     * Declares a two-choice callback with a no handler and a yes handler.
     */
    public interface OnRvRemoveDialogClick {
        public void no();

        public void yes();
    }

    /**
     * Clears the shared list and redraws every row, whatever the current cap.
     */
    public void clearAll() {
        mBeanList.clear();
        notifyDataSetChanged();
    }
}
