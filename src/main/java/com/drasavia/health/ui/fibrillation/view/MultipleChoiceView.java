/*
 * Multiple-choice question view built on ChoiceView. Clicks toggle options in the shared
 * selectOptions list, and isAnswered marks the options already picked in a saved answer. submit
 * joins the picked titles into one answer with value -1. While joining, it asks the presenter to
 * remove each question linked to a picked option, so setQuestionnairePresenter must be called
 * before submit for that removal to happen.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drasavia.health.ui.fibrillation.bean.HistoricalWarning;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;
import com.drasavia.health.ui.fibrillation.questionnaire.QuestionnairePresenter;

import java.util.Arrays;

/**
 * 多选题:点击选中或取消;提交时选项文字用";"连接,值为 -1(同预警历史里的多选);
 * 选中的选项关联的题目(relationsQuestionPid)不用再答,从问卷中去掉,然后接着下一题
 */
public class MultipleChoiceView extends ChoiceView {
    /**
     * Set from outside the view. When it is null, submit still sends the answer but removes no
     * linked questions.
     */
    private QuestionnairePresenter questionnairePresenter;

    public MultipleChoiceView(Context context) {
        super(context);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setQuestionnairePresenter(QuestionnairePresenter questionnairePresenter) {
        this.questionnairePresenter = questionnairePresenter;
    }

    @Override
    protected boolean isAnswered(HistoricalWarning.QuestionOptions option, QuestionAnswer answer) {
        // Saved content is the ";"-joined titles that submit builds. For example, "A;C" marks
        // options A and C, and a null content marks none.
        return answer.getAnswerContent() != null
                && Arrays.asList(answer.getAnswerContent().split(";")).contains(option.getOptionTitle());
    }

    @Override
    protected void onOptionClick(HistoricalWarning.QuestionOptions option) {
        // remove returns false when the option wasn't selected, so one call toggles it: an
        // unselected option is added and a selected one is dropped.
        if (!selectOptions.remove(option)) selectOptions.add(option);
    }

    @Override
    protected void submit() {
        StringBuilder content = new StringBuilder();
        for (HistoricalWarning.QuestionOptions option : selectOptions) {
            // Separator goes only between titles, so two picks in click order A then C give "A;C"
            // with no trailing ";".
            if (content.length() > 0) content.append(";");
            content.append(option.getOptionTitle());
            if (option.getRelationsQuestionPid() > 0 && null != questionnairePresenter) {
                questionnairePresenter.removeQuestion(option.getRelationsQuestionPid());
            }
        }
        // Passes 0 as the next-question pid, so there is no jump; linked questions were removed in
        // the loop above instead.
        onQuestionSubmitListener.onQuestionSubmit(answerOf(content.toString(), -1), 0, false);
    }
}
