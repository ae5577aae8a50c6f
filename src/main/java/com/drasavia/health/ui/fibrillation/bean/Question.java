/*
 * Adds only the stored answer to the shared question fields; the setter lets a loader attach each
 * question's answer after parsing.
 */
package com.drasavia.health.ui.fibrillation.bean;

/**
 * 问卷的一道题:题目、类型(1 单选 2 多选 3 输入 4 时间)、是否必弹和选项同预警历史里的 questionVo,
 * 另带该用户已有的答案(没有时为 null)
 */
public class Question extends HistoricalWarning.QuestionVo {
    private QuestionAnswer answer;

    public QuestionAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(QuestionAnswer answer) {
        this.answer = answer;
    }
}
