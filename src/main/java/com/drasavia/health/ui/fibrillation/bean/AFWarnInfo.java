/*
 * Carries one warning record as plain mutable state: each private field has a getter that returns
 * it as is and a setter that overwrites it with no checks, so callers may set any values in any
 * order. Times stay as strings and are never parsed here. The display text lives in a nested
 * object reached through warningCopyWritingVo, which stays null until it is set.
 */
package com.drasavia.health.ui.fibrillation.bean;

public class AFWarnInfo {

    private int afClassification;
    private int afFlag;
    /**
     * afRisk is a float, so a value such as 0.1 is held only approximately; compare it with a
     * tolerance rather than with ==.
     */
    private float afRisk;
    private long createUserPid;
    private int level;
    private String measureTime;
    private long pid;
    /**
     * The setter keeps the reference it receives, so later changes made to that object through any
     * other handle show up here as well.
     */
    private WarningCopyWritingVoBean warningCopyWritingVo;
    /**
     * The start and end strings are independent; nothing here checks that either parses or that
     * the start comes before the end.
     */
    private String warningEndTime;
    private String warningStartTime;
    private int writeFlag;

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

    public WarningCopyWritingVoBean getWarningCopyWritingVo() {
        return warningCopyWritingVo;
    }

    public void setWarningCopyWritingVo(WarningCopyWritingVoBean warningCopyWritingVo) {
        this.warningCopyWritingVo = warningCopyWritingVo;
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

    /**
     * Static nested, so it can be created without an AFWarnInfo instance; its four strings default
     * to null and are read and written separately.
     */
    public static class WarningCopyWritingVoBean {
        private String button;
        private String content;
        private String tip;
        private String title;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
