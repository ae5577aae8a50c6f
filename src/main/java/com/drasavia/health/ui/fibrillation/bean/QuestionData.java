/*
 * The two lists arrive separately, so the caller must match answers to questions, for example by
 * attaching them with Question.setAnswer.
 */
package com.drasavia.health.ui.fibrillation.bean;

import java.util.List;

/**
 * 问卷接口返回:全部题目和该用户在这次预警下已有的答案
 */
public class QuestionData {
    private List<Question> questions;
    private List<QuestionAnswer> answers;

    public List<Question> getQuestions() {
        return questions;
    }

    public List<QuestionAnswer> getAnswers() {
        return answers;
    }
}
