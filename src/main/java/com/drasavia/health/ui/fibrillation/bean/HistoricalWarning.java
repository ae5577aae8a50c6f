/*
 * Models a past warning with the same scalar fields as AFWarnInfo plus an attached question,
 * nested three levels deep: the warning holds a QuestionVo, which holds two lists of
 * QuestionOptions. All state is mutable and reached through plain getters and setters that store
 * and return references without copying. The only behaviour beyond storage is the identity rule on
 * QuestionOptions, which makes options from the two lists comparable by pid.
 */
package com.drasavia.health.ui.fibrillation.bean;

import java.util.List;
import java.util.Objects;

public class HistoricalWarning {

    private int afClassification;
    private int afFlag;
    private float afRisk;
    private long createUserPid;
    private int level;
    private String measureTime;
    private long pid;
    private String warningEndTime;
    private String warningStartTime;
    private int writeFlag;
    /**
     * Null until set. Reaching questionOptions or answerValues goes through this reference, so a
     * warning without a question needs a null check first.
     */
    private QuestionVo questionVo;

    public int getAfClassification() {
        return afClassification;
    }

    public void setAfClassification(int afClassification) {
        this.afClassification = afClassification;
    }

    public int getAfFlag() {
        return afFlag;
    }

    public void setAfFlag(int afFlag) {
        this.afFlag = afFlag;
    }

    public float getAfRisk() {
        return afRisk;
    }

    public void setAfRisk(float afRisk) {
        this.afRisk = afRisk;
    }

    public long getCreateUserPid() {
        return createUserPid;
    }

    public void setCreateUserPid(long createUserPid) {
        this.createUserPid = createUserPid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getWarningEndTime() {
        return warningEndTime;
    }

    public void setWarningEndTime(String warningEndTime) {
        this.warningEndTime = warningEndTime;
    }

    public String getWarningStartTime() {
        return warningStartTime;
    }

    public void setWarningStartTime(String warningStartTime) {
        this.warningStartTime = warningStartTime;
    }

    public int getWriteFlag() {
        return writeFlag;
    }

    public void setWriteFlag(int writeFlag) {
        this.writeFlag = writeFlag;
    }

    public QuestionVo getQuestionVo() {
        return questionVo;
    }

    public void setQuestionVo(QuestionVo questionVo) {
        this.questionVo = questionVo;
    }

    public static class QuestionVo {

        private long pid;
        private String questionTitle;
        private int questionType;
        /**
         * Typed as Object, so whatever value is set comes back uncast; check its runtime type
         * before using it as a number or a string.
         */
        private Object rangeUnitPid;
        private Object rangeUnit;
        private int visibility;
        /**
         * Starts at -1 rather than Java's default of 0, so a question whose answer was never set
         * reads -1 and can be told apart from an answer value of 0.
         */
        private int answerValues = -1;
        /**
         * questionOptions and selectOptions are separate list references. Nothing here keeps
         * selectOptions a subset of questionOptions, and both are null until set.
         */
        private List<QuestionOptions> questionOptions;
        private List<QuestionOptions> selectOptions;

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public Object getRangeUnitPid() {
            return rangeUnitPid;
        }

        public void setRangeUnitPid(Object rangeUnitPid) {
            this.rangeUnitPid = rangeUnitPid;
        }

        public Object getRangeUnit() {
            return rangeUnit;
        }

        public void setRangeUnit(Object rangeUnit) {
            this.rangeUnit = rangeUnit;
        }

        public int getVisibility() {
            return visibility;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public List<QuestionOptions> getQuestionOptions() {
            return questionOptions;
        }

        public void setQuestionOptions(List<QuestionOptions> questionOptions) {
            this.questionOptions = questionOptions;
        }

        public List<QuestionOptions> getSelectOptions() {
            return selectOptions;
        }

        public void setSelectOptions(List<QuestionOptions> selectOptions) {
            this.selectOptions = selectOptions;
        }

        public int getAnswerValues() {
            return answerValues;
        }

        /**
         * Accepts any int, so writing -1 back returns the field to its unset reading.
         */
        public void setAnswerValues(int answerValues) {
            this.answerValues = answerValues;
        }
    }

    /**
     * Records questionPid and relationsQuestionPid alongside audit fields such as version and
     * timestamps; only pid takes part in equality.
     */
    public static class QuestionOptions {
        private long pid;
        /**
         * A plain int that nothing here increments; it is stored as given.
         */
        private int version;
        private String createTime;
        private String updateTime;
        private long createUserPid;
        private long updateUserPid;
        private long questionPid;
        private String optionTitle;
        private int optionValue;
        private String picturePath;
        private int relationType;
        private long relationsQuestionPid;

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

        public long getQuestionPid() {
            return questionPid;
        }

        public void setQuestionPid(long questionPid) {
            this.questionPid = questionPid;
        }

        public String getOptionTitle() {
            return optionTitle;
        }

        public void setOptionTitle(String optionTitle) {
            this.optionTitle = optionTitle;
        }

        public int getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(int optionValue) {
            this.optionValue = optionValue;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public long getRelationsQuestionPid() {
            return relationsQuestionPid;
        }

        public void setRelationsQuestionPid(long relationsQuestionPid) {
            this.relationsQuestionPid = relationsQuestionPid;
        }


        /**
         * Two options are equal only when they have exactly the same runtime class and the same
         * pid; all other fields are ignored. So two options with pid 12 but different optionTitle
         * are equal, and List.contains, indexOf or remove on questionOptions will match an entry
         * from selectOptions by pid alone. Because of the getClass test, a subclass instance is
         * never equal to a plain QuestionOptions.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            QuestionOptions that = (QuestionOptions) o;
            return pid == that.pid;
        }

        /**
         * Hashes only pid, which keeps it consistent with equals, so HashSet and HashMap keys
         * merge options that share a pid into one entry. Objects.hash boxes the long and computes
         * 31 * 1 + Long.hashCode(pid), so pid 5 hashes to 36.
         */
        @Override
        public int hashCode() {
            return Objects.hash(pid);
        }
    }
}
