/*
 * Shows one free-text questionnaire question and submits the typed answer. setQuestion fills in
 * the title, pre-fills the input from any stored answer and shows that answer's last update time.
 * On confirm the input is trimmed, an empty value is rejected with a toast, and otherwise a
 * one-element answer list goes to the listener once a question has been set.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseLayout;
import com.drasavia.health.ui.fibrillation.bean.AnswerParams;
import com.drasavia.health.ui.fibrillation.bean.Question;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;
import com.drasavia.health.ui.fibrillation.questionnaire.OnQuestionSubmitListener;

import java.util.ArrayList;
import java.util.List;

public class InputView extends BaseLayout {

    @BindView(R.id.tv_question_title)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Null until setQuestion runs; confirm does nothing while it is null.
     */
    private Question question;
    private OnQuestionSubmitListener onQuestionSubmitListener;


    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Because of the trim, input of only spaces counts as empty and is rejected, and
                // accepted text is submitted without its surrounding spaces.
                String content = etInput.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    showToast(getResources().getString(R.string.please_fillin_content));
                    return;
                }
                // The empty check runs first, so an empty input shows the toast even before any
                // question has been set.
                if (null == question) return;

                if (null != onQuestionSubmitListener) {
                    onQuestionSubmitListener.onQuestionSubmit(saveCurrentQuestionAnswer(content),0,false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the text as a single answer with value -1 and the question's pid; it is called only
     * after onClick has checked that question is non-null.
     */
    private List<AnswerParams.Answer> saveCurrentQuestionAnswer(String text){
        List<AnswerParams.Answer> answers = new ArrayList<>();
        AnswerParams.Answer ansewrParams = new AnswerParams.Answer();
        ansewrParams.setAnswerContent(text);
        ansewrParams.setAnswerValue(-1);
        ansewrParams.setQuestionPid(question.getPid());
        answers.add(ansewrParams);
        return answers;
    }

    public void setQuestion(Question question) {
        if (null == question) return;

        setVisibility(VISIBLE);

        this.question = question;
        tvQuestionTitle.setText(question.getQuestionTitle());

        QuestionAnswer answer = question.getAnswer();
        // Any stored answer, even one with empty content, shows the last-record line using its
        // update time.
        if(null != answer){
            tvLastTime.setVisibility(VISIBLE);
            tvLastTime.setText(getResources().getString(R.string.last_record_time,answer.getUpdateTime()));
            etInput.setText(answer.getAnswerContent());
        }else{
            // Hiding the line and clearing the input keep text from a previously shown question
            // from carrying over when the view is reused.
            tvLastTime.setVisibility(GONE);
            etInput.setText("");
        }
    }

    public void setOnQuestionSubmitListener(OnQuestionSubmitListener onQuestionSubmitListener) {
        this.onQuestionSubmitListener = onQuestionSubmitListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_input;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
