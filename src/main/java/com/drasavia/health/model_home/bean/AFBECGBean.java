/*
 * Holds one heart-rate row filled from a server response. Only entryTime has a setter, so it is
 * the one time field a caller can overwrite, for instance from recordDate or dateTime.
 */
package com.drasavia.health.model_home.bean;

/**
 * 短程心电 / 心率记录: question2 average, question3 highest and question4 lowest heart rate;
 * rows from the daily and yearly endpoints carry their time in recordDate or dateTime instead of
 * entryTime.
 */
public class AFBECGBean {
    private long pid;
    private int question2;
    private int question3;
    private int question4;
    /**
     * Kept as the string received; it is not parsed here.
     */
    private String entryTime;
    private String recordDate;
    private String dateTime;

    public long getPid() {
        return pid;
    }

    public int getQuestion2() {
        return question2;
    }

    public int getQuestion3() {
        return question3;
    }

    public int getQuestion4() {
        return question4;
    }

    public String getEntryTime() {
        return entryTime;
    }

    /**
     * Replaces the received value outright, including with null.
     */
    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getDateTime() {
        return dateTime;
    }
}
