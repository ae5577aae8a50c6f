/*
 * Bundles a questionnaire submission: three long identifiers plus a list of per-question Answer
 * objects, all reached through plain getters and setters with no validation. The list is held by
 * reference and stays null until setQuestionAnswerList is called, so readers must handle null; an
 * empty list is stored as given.
 */
package com.drasavia.health.ui.fibrillation.bean;

import java.util.List;

public class AnswerParams {

    private long aiAfWarnPid;
    private long questionnairePid;
    private long userPid;
    private List<Answer> questionAnswerList;

    public long getAiAfWarnPid() {
        return aiAfWarnPid;
    }

    public void setAiAfWarnPid(long aiAfWarnPid) {
        this.aiAfWarnPid = aiAfWarnPid;
    }

    public long getQuestionnairePid() {
        return questionnairePid;
    }

    public void setQuestionnairePid(long questionnairePid) {
        this.questionnairePid = questionnairePid;
    }

    public long getUserPid() {
        return userPid;
    }

    public void setUserPid(long userPid) {
        this.userPid = userPid;
    }

    public List<Answer> getQuestionAnswerList() {
        return questionAnswerList;
    }

    public void setQuestionAnswerList(List<Answer> questionAnswerList) {
        this.questionAnswerList = questionAnswerList;
    }

    /**
     * Each Answer is a separate holder; nothing ties its questionPid to the identifiers of the
     * enclosing object.
     */
    public static class Answer {

        private String answerContent;
        private int answerValue;
        private long pid;
        private String questionOptionValues;
        private long questionPid;
        private String remark;

        /**
         * Leaves every field at its default, 0 for numbers and null for strings, so it can be
         * filled through setters.
         */
        public Answer() {
        }

        /**
         * Assigns the arguments strictly by position. answerContent, questionOptionValues and
         * remark are all String, and pid and questionPid are both long, so swapping two of them
         * still compiles. For example, new Answer("yes", 1, 7L, "2", 9L, null) gives pid 7 and
         * questionPid 9.
         */
        public Answer(String answerContent, int answerValue, long pid, String questionOptionValues, long questionPid, String remark) {
            this.answerContent = answerContent;
            this.answerValue = answerValue;
            this.pid = pid;
            this.questionOptionValues = questionOptionValues;
            this.questionPid = questionPid;
            this.remark = remark;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public int getAnswerValue() {
            return answerValue;
        }

        public void setAnswerValue(int answerValue) {
            this.answerValue = answerValue;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getQuestionOptionValues() {
            return questionOptionValues;
        }

        public void setQuestionOptionValues(String questionOptionValues) {
            this.questionOptionValues = questionOptionValues;
        }

        public long getQuestionPid() {
            return questionPid;
        }

        public void setQuestionPid(long questionPid) {
            this.questionPid = questionPid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
