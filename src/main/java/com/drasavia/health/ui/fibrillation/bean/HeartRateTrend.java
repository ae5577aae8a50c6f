/*
 * Represents one trend record as mutable fields with one-line getters and setters: three long
 * identifiers, int type codes and several string payloads. The strings oridata and rridata are
 * stored exactly as given, with no decoding or length check, and start as null.
 */
package com.drasavia.health.ui.fibrillation.bean;

public class HeartRateTrend {

    private int measureType;
    /**
     * A string identifier kept alongside the long shortRangePid; the two are stored separately and
     * nothing keeps them in step.
     */
    private String oldShortRangeId;
    private String oridata;
    private long pid;
    private int productType;
    private String rridata;
    private long shortRangePid;
    private String time;
    /**
     * type and measureType are separate int fields that default to 0; setting one leaves the other
     * unchanged.
     */
    private int type;
    private long userPid;

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public String getOldShortRangeId() {
        return oldShortRangeId;
    }

    public void setOldShortRangeId(String oldShortRangeId) {
        this.oldShortRangeId = oldShortRangeId;
    }

    public String getOridata() {
        return oridata;
    }

    public void setOridata(String oridata) {
        this.oridata = oridata;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getRridata() {
        return rridata;
    }

    public void setRridata(String rridata) {
        this.rridata = rridata;
    }

    public long getShortRangePid() {
        return shortRangePid;
    }

    public void setShortRangePid(long shortRangePid) {
        this.shortRangePid = shortRangePid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserPid() {
        return userPid;
    }

    public void setUserPid(long userPid) {
        this.userPid = userPid;
    }
}
