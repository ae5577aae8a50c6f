package com.drasavia.health.ui.fibrillation.questionnaire;

import com.drasavia.health.ui.fibrillation.bean.AnswerParams;

import java.util.List;

/**
 * Implemented by each question view so the fragment receives the answers and where to go next.
 */
public interface OnQuestionSubmitListener {

    /**
     * 回答问题
     * @param answers 回答的问题
     * @param relativePid 指定下一步展示问卷pid
     * @param next 是否获取下一个问券
     */
    void onQuestionSubmit(List<AnswerParams.Answer> answers, long relativePid, boolean next);
}
