/*
 * Holds one stored answer to a question as fourteen mutable fields with plain getters and setters
 * and no validation. It links the answer to other records through separate long fields named for a
 * questionnaire, a question, a user, a score and a warning. It carries audit data as a version and
 * two timestamp strings, and keeps the answer both as free text and as an int value.
 */
package com.drasavia.health.ui.fibrillation.bean;

/**
 * Defines no equals or hashCode, so two instances with the same pid stay distinct in lists and
 * sets, unlike QuestionOptions.
 */
public class QuestionAnswer {

    private long pid;
    private int version;
    private String createTime;
    private String updateTime;
    private long createUserPid;
    private long updateUserPid;
    private long questionnairePid;
    private long questionPid;
    /**
     * answerContent and answerValue are set independently; nothing keeps the text and the number
     * in agreement.
     */
    private String answerContent;
    private int answerValue;
    private long userPid;
    private long questionnaireScorePid;
    /**
     * Each pid field defaults to 0 when unset, so a 0 here cannot be told apart from an id that
     * was never assigned.
     */
    private long aiAfWarnPid;
    private String remark;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateUserPid() {
        return createUserPid;
    }

    public void setCreateUserPid(long createUserPid) {
        this.createUserPid = createUserPid;
    }

    public long getUpdateUserPid() {
        return updateUserPid;
    }

    public void setUpdateUserPid(long updateUserPid) {
        this.updateUserPid = updateUserPid;
    }

    public long getQuestionnairePid() {
        return questionnairePid;
    }

    public void setQuestionnairePid(long questionnairePid) {
        this.questionnairePid = questionnairePid;
    }

    public long getQuestionPid() {
        return questionPid;
    }

    public void setQuestionPid(long questionPid) {
        this.questionPid = questionPid;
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

    public long getUserPid() {
        return userPid;
    }

    public void setUserPid(long userPid) {
        this.userPid = userPid;
    }

    public long getQuestionnaireScorePid() {
        return questionnaireScorePid;
    }

    public void setQuestionnaireScorePid(long questionnaireScorePid) {
        this.questionnaireScorePid = questionnaireScorePid;
    }

    public long getAiAfWarnPid() {
        return aiAfWarnPid;
    }

    public void setAiAfWarnPid(long aiAfWarnPid) {
        this.aiAfWarnPid = aiAfWarnPid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
