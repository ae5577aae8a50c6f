/*
 * Binds health diary records to rows and opens the matching screen on tap. Each bind picks a type
 * icon from the record's series type. It then scans the record's answers for pid, pictures,
 * createTime and version values and uses them to fill the time, the thumbnail and the picture
 * count, and to build the tap action. A tap opens QuickEventActivity for subType 96, and otherwise
 * opens EntryFormActivity only when a pid was found. Long presses go to the listener set by
 * setItemLongClickListener.
 */
package com.drasavia.health.model_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.GlideApp;
import com.drasavia.health.R;
import com.drasavia.health.model_home.activity.QuickEventActivity;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.List;

public class RvAdapterHealthDiary extends RecyclerView.Adapter<RvAdapterHealthDiary.ViewHolder> {
    private Context mContext;
    /**
     * Passed through as the last argument to EntryFormActivity.
     */
    private boolean mShowHistory = false;
    private List<HealthDiaryListBean.RecordsBean> mListBeans;
    /**
     * Stage value given to the constructor, passed unchanged to EntryFormActivity as its type
     * argument.
     */
    private String mType;
    private OnItemLongClickedListener mLongClickListener;
    private final XFormatTimeUtil mXFormatTimeUtil;

    public RvAdapterHealthDiary(Context context, List<HealthDiaryListBean.RecordsBean> list,
                                String stage, boolean showHistory) {
        this.mContext = context;
        this.mListBeans = list;
        this.mType = stage;
        this.mShowHistory = showHistory;
        mXFormatTimeUtil = new XFormatTimeUtil();
    }

    public void setItemLongClickListener(OnItemLongClickedListener listener) {
        mLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_health_diary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        HealthDiaryListBean.RecordsBean bean = mListBeans.get(position);
        // A record with an empty title shows the project_name string instead.
        holder.mTvTitle.setText(TextUtils.isEmpty(bean.getEventTitle()) ? mContext.getString(R.string.project_name) : bean.getEventTitle());
        // Only the four listed series type names have their own icons; any other value gets
        // ic_series_type6.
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
            default:
                holder.mIv_type.setImageResource(R.mipmap.ic_series_type6);
                break;
        }

        // These stay empty when no answer supplies them; an empty time or pictures value hides the
        // matching views below.
        String pid = "";
        String pictures = "";
        String time = "";
        String version = "";

        // Records without answers skip the loop and bind with no time, picture or pid.
        if (bean.getAnswers() != null)
        for (HealthDiaryListBean.RecordsBean.AnswersBean answersBean : bean.getAnswers()) {
            // Answers are read in order, so when a key repeats, the last non-empty value wins.
            // createTime is taken even when empty and is always passed through getMMdd2.
            switch (answersBean.getQuestionKey()) {
                case "pid":
                    if (!TextUtils.isEmpty(answersBean.getQuestionValue())) {
                        pid = answersBean.getQuestionValue();
                    }
                    break;
                case "pictures":
                    if (!TextUtils.isEmpty(answersBean.getQuestionValue())) {
                        pictures = answersBean.getQuestionValue();
                    }
                    break;
                case "createTime":
                    time = mXFormatTimeUtil.getMMdd2(answersBean.getQuestionValue());
                    break;
                case "version":

                    if (!TextUtils.isEmpty(answersBean.getQuestionValue())) {
                        version = answersBean.getQuestionValue();
                    }
                    break;
            }
        }

        // Each visibility is set in both branches because holders are reused and may still show a
        // previous record's state.
        if (TextUtils.isEmpty(time)) {
            holder.mTvTime.setVisibility(View.GONE);
        } else {
            holder.mTvTime.setVisibility(View.VISIBLE);
            holder.mTvTime.setText(time);
        }
        if (TextUtils.isEmpty(bean.getSummary())) {
            holder.mTvMsg.setVisibility(View.GONE);
        } else {
            holder.mTvMsg.setVisibility(View.VISIBLE);
            holder.mTvMsg.setText(bean.getSummary());
        }

        if (TextUtils.isEmpty(pictures)) {
            holder.mIv_img.setVisibility(View.GONE);
            holder.mTvCount.setVisibility(View.GONE);
        } else {
            // pictures is a comma-separated list. For example, "a.jpg,b.jpg,c.jpg" splits into 3
            // entries, so the count shows "+3" and only a.jpg is loaded as the thumbnail. A single
            // picture hides the count.
            String[] strings = pictures.split(",");
            if (strings.length > 1) {
                holder.mTvCount.setVisibility(View.VISIBLE);
                holder.mTvCount.setText(String.format("+%d", strings.length));
            } else {
                holder.mTvCount.setVisibility(View.GONE);
            }

            holder.mIv_img.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(strings[0])
                    .placeholder(R.mipmap.ic_img_show_default)
                    .error(R.mipmap.ic_img_show_default)
                    .override(100, 100)
                    .into(holder.mIv_img);
        }

        // Any nonzero quickEvent value shows the quick tag.
        if (bean.getQuickEvent() == 0) {
            holder.mIvQuickTag.setVisibility(View.GONE);
        } else {
            holder.mIvQuickTag.setVisibility(View.VISIBLE);
        }


        // Copied into effectively final locals so the click lambda can capture them.
        String finalPid = pid;
        // Falls back to a fixed label when no version answer was present.
        String finalVersion = TextUtils.isEmpty(version) ? "历史" : version;

        holder.itemView.setOnClickListener(v -> {
            if (bean.getSubType() == 96) {
                QuickEventActivity.goIntent(mContext, bean.getId());
            } else if (!TextUtils.isEmpty(finalPid)) {
                // Quick events pass an empty version instead of finalVersion. The first boolean is
                // true only when the title equals the merger_situation string.
                EntryFormActivity.goIntent(mContext,
                        bean.getEventTitle(),
                        mType,
                        String.valueOf(bean.getSubType()),
                        finalPid,
                        bean.getQuickEvent() != 0 ? "" : finalVersion,
                        mContext.getString(R.string.merger_situation).equals(bean.getEventTitle()), true, false, false,
                        mShowHistory);
            }
        });

        holder.itemView.setOnLongClickListener(v -> {

            if (mLongClickListener != null) {
                return mLongClickListener.onItemLongClicked(bean);
            }

            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv_img;
        ImageView mIv_type, mIvQuickTag;
        TextView mTvMsg, mTvTime, mTvTitle;
        TextView mTvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            mIv_img = itemView.findViewById(R.id.iv_img);
            mIv_type = itemView.findViewById(R.id.iv_type);
            mTvMsg = itemView.findViewById(R.id.tv_msg);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mIvQuickTag = itemView.findViewById(R.id.iv_quick_tag);
        }
    }


    public void addData(List<HealthDiaryListBean.RecordsBean> recordsBeanList) {
        int position = mListBeans.size();
        mListBeans.addAll(recordsBeanList);
        // The new rows are announced as inserted after the old last position, so existing rows are
        // not rebound.
        notifyItemRangeInserted(position, recordsBeanList.size());
    }

    public void clearAll() {
        mListBeans.clear();
        notifyDataSetChanged();
    }

    public interface OnItemLongClickedListener {
        boolean onItemLongClicked(HealthDiaryListBean.RecordsBean recordsBean);
    }
}
