/*
 * Lists historical AF warnings. Each row shows the risk as a percentage ring, a risk level, a time
 * window and whether an attack occurred. A warning whose writeFlag is 0 also shows a question with
 * tappable options in a nested flow-laid list. Tapping an option changes the warning's QuestionVo
 * selection and answer value in place, then refreshes the whole outer row so the nested adapter
 * rebinds with the new selection. Taps on the confirm text and the title area go to BaseAdapter's
 * click handling.
 */
package com.drasavia.health.ui.fibrillation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseAdapter;
import com.drasavia.health.base.BaseViewHolder;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarning;
import com.drasavia.health.ui.fibrillation.view.CircleProgressBar;
import com.drasavia.health.ui.fibrillation.view.FlowLayoutManager;
import com.drasavia.health.utils.timeutil.XFormatTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史预警适配器
 */
public class HistoricalWarningAdapter extends BaseAdapter<HistoricalWarning, HistoricalWarningAdapter.HistoricalWarningHolder> {

    /**
     * A single formatter instance serves every row of this adapter.
     */
    private XFormatTimeUtil xFormatTimeUtil = new XFormatTimeUtil();

    public HistoricalWarningAdapter(Context context) {
        super(context);
    }

    @Override
    public HistoricalWarningHolder createViewHolder(View itemView, int viewType) {
        HistoricalWarningHolder holder = new HistoricalWarningHolder(itemView);
        addClickView(holder, holder.tvDetermine);
        addClickView(holder, holder.clTitleContainer);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoricalWarningHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_historical_warning;
    }

    /**
     * This is an inner class rather than a static one, so it can reach the outer adapter's data,
     * context and notifyItemChanged.
     */
    public class HistoricalWarningHolder extends BaseViewHolder {
        @BindView(R.id.cl_title_container)
        ConstraintLayout clTitleContainer;
        @BindView(R.id.view_rate)
        CircleProgressBar viewRate;
        @BindView(R.id.tv_risk_level)
        TextView tvRiskLevel;
        @BindView(R.id.tv_risk_duration)
        TextView tvRiskDuration;
        @BindView(R.id.tv_attacked)
        TextView tvAttacked;
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.rv_question_list)
        RecyclerView rvQuestionList;
        @BindView(R.id.tv_determine)
        TextView tvDetermine;
        @BindView(R.id.view_group)
        Group viewGroup;

        /**
         * Each holder creates its nested adapter once in the constructor and reuses it for every
         * warning it is bound to later.
         */
        private QuestionOptionAdapter questionOptionAdapter;
        private HistoricalWarning historicalWarning;
        /**
         * outerIndex is the row position passed to the last bindData call. onItemClick uses it to
         * refresh this row.
         */
        private int outerIndex;

        public HistoricalWarningHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rvQuestionList.setLayoutManager(new FlowLayoutManager());
            questionOptionAdapter = new QuestionOptionAdapter(HistoricalWarningAdapter.this.context);
            // The position reported here is an index into the option list, not the outer warning
            // list.
            questionOptionAdapter.setOnItemClickListener((v, position) -> onItemClick(v, position));
            rvQuestionList.setAdapter(questionOptionAdapter);
        }

        /**
         * For questionType 1 (single choice), the tapped option replaces the whole selection and
         * its optionValue becomes the answer. For type 2 (multiple choice), the tap toggles the
         * option and the answer is set to -1. For example, with [A] selected, tapping B gives [A,
         * B] and tapping A then gives [B]. Any other type leaves the selection unchanged. contains
         * and remove depend on how QuestionOptions defines equality.
         */
        private void onItemClick(View v, int position) {
            HistoricalWarning.QuestionVo questionVo = historicalWarning.getQuestionVo();
            List<HistoricalWarning.QuestionOptions> selectOptions = questionVo.getSelectOptions();
            // The list is created on first use and stored back into questionVo. Later binds then
            // pass this same list to the nested adapter.
            if (selectOptions == null) {
                selectOptions = new ArrayList<>();
                questionVo.setSelectOptions(selectOptions);
            }

            HistoricalWarning.QuestionOptions questionOptions = questionOptionAdapter.getDataByIndex(position);
            if (questionVo.getQuestionType() == 1) {
                selectOptions.clear();
                selectOptions.add(questionOptions);
                questionVo.setAnswerValues(questionOptions.getOptionValue());
            } else if (questionVo.getQuestionType() == 2) {
                if (selectOptions.contains(questionOptions)) {
                    selectOptions.remove(questionOptions);
                } else {
                    selectOptions.add(questionOptions);
                }
                questionVo.setAnswerValues(-1);
            }

            // Rebinding the outer row runs bindData again, which gives the nested adapter the
            // updated selection and reloads its options.
            notifyItemChanged(outerIndex);
        }

        public void bindData(int outerIndex) {
            this.outerIndex = outerIndex;
            historicalWarning = data.get(outerIndex);
            // The risk is scaled to a whole percent and truncated: 0.857 becomes 85.
            int progress = (int) (historicalWarning.getAfRisk() * 100);
            viewRate.setProgress(progress);

            // Level 3 maps to high and 2 to medium. Every other value, including 0 or an
            // unexpected one, shows as low.
            if (historicalWarning.getLevel() == 3) {
                tvRiskLevel.setText(R.string.af_occur_high);
            } else if (historicalWarning.getLevel() == 2) {
                tvRiskLevel.setText(R.string.af_occur_medium);
            } else {
                tvRiskLevel.setText(R.string.af_occur_low);
            }

            // The month-day part comes from the warning end time. The start and end hours-minutes
            // follow it, joined by a full-width tilde.
            String date = xFormatTimeUtil.getMMdd7(historicalWarning.getWarningEndTime())
                    + xFormatTimeUtil.getHHmm(historicalWarning.getWarningStartTime())
                    + "～"
                    + xFormatTimeUtil.getHHmm(historicalWarning.getWarningEndTime());
            // The truncated percent is passed as text with a "%" suffix, for example "85%".
            tvRiskDuration.setText(HistoricalWarningAdapter.this.context.getString(R.string.af_occur_rate, date, progress + "%"));

            // An afFlag of 0 hides the attacked label, and any other value shows it.
            int visibility = historicalWarning.getAfFlag() == 0 ? View.GONE : View.VISIBLE;
            tvAttacked.setVisibility(visibility);

            // With writeFlag 0 the question block is filled and shown. Otherwise the Group hides
            // all of its member views at once.
            if (historicalWarning.getWriteFlag() == 0) {
                HistoricalWarning.QuestionVo questionVo = historicalWarning.getQuestionVo();
                tvQuestionTitle.setText(questionVo.getQuestionTitle());
                // Holders are reused across rows, so the selection is set before the options. That
                // way onBindViewHolder, which reads selectOptions, uses this warning's selection
                // and not the previous row's.
                questionOptionAdapter.setSelectOptions(questionVo.getSelectOptions());
                questionOptionAdapter.setNewData(questionVo.getQuestionOptions());
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a question's options. An option in the current selection list is drawn disabled. The
     * selection list is the QuestionVo's own list reference, so any change made in onItemClick
     * shows here without copying.
     */
    public class QuestionOptionAdapter extends BaseAdapter<HistoricalWarning.QuestionOptions, QuestionOptionHolder> {

        private List<HistoricalWarning.QuestionOptions> selectOptions;

        public QuestionOptionAdapter(Context context) {
            super(context);
        }

        public void setSelectOptions(List<HistoricalWarning.QuestionOptions> selectOptions) {
            this.selectOptions = selectOptions;
        }

        @Override
        public QuestionOptionHolder createViewHolder(View itemView, int viewType) {
            return new QuestionOptionHolder(itemView);
        }

        @Override
        public void onBindViewHolder(QuestionOptionHolder holder, int position) {
            HistoricalWarning.QuestionOptions questionOptions = data.get(position);
            holder.tvOptionTitle.setText(questionOptions.getOptionTitle());
            // A null selection list means nothing is selected, so every option stays enabled.
            holder.tvOptionTitle.setEnabled(selectOptions == null || !selectOptions.contains(questionOptions));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_question_option;
        }
    }

    public class QuestionOptionHolder extends BaseViewHolder {
        @BindView(R.id.tv_option_title)
        TextView tvOptionTitle;

        public QuestionOptionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
