/*
 * Single-choice question view. A click replaces the whole selection, so selectOptions holds at
 * most one option. submit sends that option's title and value, with its relationsQuestionPid as
 * the next question.
 */
package com.drasavia.health.ui.fibrillation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drasavia.health.ui.fibrillation.bean.HistoricalWarning;
import com.drasavia.health.ui.fibrillation.bean.QuestionAnswer;

/**
 * 单选题:只能选一个选项;提交该选项的文字和值,选项关联的题目(relationsQuestionPid)作为下一题,
 * 没有关联时接着下一题
 */
public class SingleChoiceView extends ChoiceView {

    public SingleChoiceView(Context context) {
        super(context);
    }

    public SingleChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isAnswered(HistoricalWarning.QuestionOptions option, QuestionAnswer answer) {
        // An option counts as answered when its value equals the saved answer value; titles are
        // not compared.
        return option.getOptionValue() == answer.getAnswerValue();
    }

    @Override
    protected void onOptionClick(HistoricalWarning.QuestionOptions option) {
        // Clearing first keeps the list at one entry, so get(0) in submit is always the latest
        // click.
        selectOptions.clear();
        selectOptions.add(option);
    }

    @Override
    protected void submit() {
        // Needs a selected option, because get(0) throws on an empty list.
        HistoricalWarning.QuestionOptions option = selectOptions.get(0);
        onQuestionSubmitListener.onQuestionSubmit(answerOf(option.getOptionTitle(), option.getOptionValue()),
                option.getRelationsQuestionPid(), false);
    }
}
