/*
 * Base for the single- and multiple-choice question views. setQuestion shows a question,
 * preselects the options the stored answer contains (via isAnswered) and fills an option list laid
 * out in flowing rows. Taps go to the subclass's onOptionClick, which edits selectOptions, and
 * then the whole list redraws from it. The confirm button refuses an empty selection and calls the
 * subclass's submit only when a listener is set; answerOf builds the single-answer list that a
 * submit can send. initView must run before setQuestion, because it creates the adapter.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseLayout;
import com.drasavia.health.ui.fibrillation.bean.AnswerParams;
import com.drasavia.health.ui.fibrillation.bean.HistoricalWarning;
import com.drasavia.health.ui.fibrillation.bean.Question;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;
import com.drasavia.health.ui.fibrillation.questionnaire.OnQuestionSubmitListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题(单选、多选)公共部分:题目、上次记录时间、流式排列的选项(点击选中)和确定按钮;
 * 已有答案时预先选中答过的选项
 */
abstract class ChoiceView extends BaseLayout {
    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.rv_options)
    RecyclerView rvOptions;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * This stays null until setQuestion receives a non-null question, and onClick does nothing
     * before then.
     */
    protected Question question;
    protected OnQuestionSubmitListener onQuestionSubmitListener;
    /**
     * 选中的选项,按点击顺序
     */
    protected List<HistoricalWarning.QuestionOptions> selectOptions;
    private OptionAdapter optionAdapter;

    ChoiceView(Context context) {
        super(context);
    }

    ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 答案里是否选了该选项
     */
    protected abstract boolean isAnswered(HistoricalWarning.QuestionOptions option, QuestionAnswer answer);

    /**
     * The subclass must update selectOptions here, because the adapter redraws every item right
     * after this returns.
     */
    protected abstract void onOptionClick(HistoricalWarning.QuestionOptions option);

    /**
     * 提交选中的选项(至少一个)
     */
    protected abstract void submit();

    public void setQuestion(Question question) {
        // A null question is ignored without hiding or clearing what was shown before.
        if (null == question) return;
        setVisibility(VISIBLE);
        this.question = question;
        tvQuestionTitle.setText(question.getQuestionTitle());
        List<HistoricalWarning.QuestionOptions> options = question.getQuestionOptions() == null
                ? new ArrayList<>() : question.getQuestionOptions();
        // Reset on each call, so a selection from an earlier question never carries over.
        selectOptions = new ArrayList<>();
        QuestionAnswer answer = question.getAnswer();
        if (null != answer) {
            tvLastTime.setVisibility(VISIBLE);
            tvLastTime.setText(getResources().getString(R.string.last_record_time, answer.getUpdateTime()));
            for (HistoricalWarning.QuestionOptions option : options) {
                // The selected entries are the same objects as those in options, so the adapter's
                // contains finds them whether or not QuestionOptions overrides equals.
                if (isAnswered(option, answer)) selectOptions.add(option);
            }
        } else {
            tvLastTime.setVisibility(GONE);
        }
        optionAdapter.options = options;
        optionAdapter.notifyDataSetChanged();
    }

    public void setOnQuestionSubmitListener(OnQuestionSubmitListener onQuestionSubmitListener) {
        this.onQuestionSubmitListener = onQuestionSubmitListener;
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        if (null == question) return;
        if (selectOptions.isEmpty()) {
            showToast(getResources().getString(R.string.views_please_choose));
            return;
        }
        // Because submit is reached only when a listener is set, subclasses may use
        // onQuestionSubmitListener in submit without a null check.
        if (null != onQuestionSubmitListener) submit();
    }

    /**
     * Wraps one answer for the current question and needs question to be set; for example,
     * answerOf(text, 2) gives a one-element list tied to question.getPid().
     */
    protected List<AnswerParams.Answer> answerOf(String content, int value) {
        AnswerParams.Answer answer = new AnswerParams.Answer();
        answer.setAnswerContent(content);
        answer.setAnswerValue(value);
        answer.setQuestionPid(question.getPid());
        List<AnswerParams.Answer> answers = new ArrayList<>();
        answers.add(answer);
        return answers;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_choice;
    }

    @Override
    public void initView() {
        rvOptions.setLayoutManager(new FlowLayoutManager());
        optionAdapter = new OptionAdapter();
        rvOptions.setAdapter(optionAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * 选项:选中的蓝底白字
     */
    private class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HistoricalWarning.QuestionOptions> options = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = dp(10);
            // Horizontal padding is 10dp and vertical padding 5dp; with 5dp margins on every side,
            // neighbouring chips sit 10dp apart.
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setTextSize(14);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            textView.setLayoutParams(lp);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView, which
            // onBindViewHolder casts back from itemView.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HistoricalWarning.QuestionOptions option = options.get(position);
            TextView textView = (TextView) holder.itemView;
            boolean selected = selectOptions.contains(option);
            textView.setText(option.getOptionTitle());
            textView.setSelected(selected);
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.c1 : R.color.c3));
            textView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.c2 : R.color.c7));
            textView.setOnClickListener(v -> {
                onOptionClick(option);
                // Redrawing every item, not just this one, also updates any option the subclass
                // deselected in onOptionClick.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates: 10dp at density 2.0 gives 20, and 2.5dp at density
        // 1.5 gives 3.75, cut to 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
