/*
 * Holds a history split into a done list and an undone list, plus a fill count and a push count,
 * with plain getters and setters and no parceling. Both lists hold the same nested DoneBean type,
 * so one item shape describes entries in either list. No field has an initializer, so the lists
 * stay null and the counters stay 0 until their setters are called.
 */
package com.drasavia.health.model_home.bean;

import java.util.List;

public class FollowPushHistoryBean {
    private List<DoneBean> done;
    private int fillCount;
    private int pushCount;
    private List<DoneBean> undone;

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getPushCount() {
        return pushCount;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * bean; it is null if setDone was never called.
     */
    public List<DoneBean> getDone() {
        return done;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here as well.
     */
    public void setDone(List<DoneBean> done) {
        this.done = done;
    }

    /**
     * Like getDone, this hands back the held reference, so it may be null and is never a copy.
     */
    public List<DoneBean> getUndone() {
        return undone;
    }

    public void setUndone(List<DoneBean> undone) {
        this.undone = undone;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Every field is a
     * primitive or a String with a plain getter and setter, and the numeric fields read 0 until
     * set.
     */
    public static class DoneBean {
        private String createTime;
        private long createUserPid;
        private long doctorPid;
        private int finishStatus;
        private long patientPid;
        private long pid;
        private int pushStatus;
        private long questionnairePid;
        private String title;
        private int version;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getCreateUserPid() {
            return createUserPid;
        }

        public void setCreateUserPid(long createUserPid) {
            this.createUserPid = createUserPid;
        }

        public long getDoctorPid() {
            return doctorPid;
        }

        public void setDoctorPid(long doctorPid) {
            this.doctorPid = doctorPid;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }

        public long getPatientPid() {
            return patientPid;
        }

        public void setPatientPid(long patientPid) {
            this.patientPid = patientPid;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public long getQuestionnairePid() {
            return questionnairePid;
        }

        public void setQuestionnairePid(long questionnairePid) {
            this.questionnairePid = questionnairePid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
