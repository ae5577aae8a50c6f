/*
 * Holds per-date counts of measurement results together with measure and product type codes, each
 * as a mutable field with a direct getter and setter. The counts are ints that default to 0, so a
 * record that was never filled reads as all zeros rather than as missing. Nothing here checks that
 * the counts are non-negative or that they agree with each other.
 */
package com.drasavia.health.ui.fibrillation.bean;

public class HeartRateInfo {

    /**
     * Kept as a raw string with no parsing or format check here.
     */
    private String dateTime;

    /**
     * 高危
     */
    private int highRiskSuspectedPrematureBeatNumber;

    /**
     * 心率不齐
     */
    private int irregularHeartRateNumber;

    /**
     * A bare int code; no set of allowed values is enforced, so any int is stored.
     */
    private int measureType;

    /**
     * 可疑
     */
    private int mediumRiskSuspectedPrematureBeatNumber;

    /**
     * 全无
     */
    private int noAbnormalitiesNumber;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * 疑似
     */
    private int suspectedAtrialFibrillationNumber;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getHighRiskSuspectedPrematureBeatNumber() {
        return highRiskSuspectedPrematureBeatNumber;
    }

    public void setHighRiskSuspectedPrematureBeatNumber(int highRiskSuspectedPrematureBeatNumber) {
        this.highRiskSuspectedPrematureBeatNumber = highRiskSuspectedPrematureBeatNumber;
    }

    public int getIrregularHeartRateNumber() {
        return irregularHeartRateNumber;
    }

    public void setIrregularHeartRateNumber(int irregularHeartRateNumber) {
        this.irregularHeartRateNumber = irregularHeartRateNumber;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public int getMediumRiskSuspectedPrematureBeatNumber() {
        return mediumRiskSuspectedPrematureBeatNumber;
    }

    public void setMediumRiskSuspectedPrematureBeatNumber(int mediumRiskSuspectedPrematureBeatNumber) {
        this.mediumRiskSuspectedPrematureBeatNumber = mediumRiskSuspectedPrematureBeatNumber;
    }

    public int getNoAbnormalitiesNumber() {
        return noAbnormalitiesNumber;
    }

    public void setNoAbnormalitiesNumber(int noAbnormalitiesNumber) {
        this.noAbnormalitiesNumber = noAbnormalitiesNumber;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getSuspectedAtrialFibrillationNumber() {
        return suspectedAtrialFibrillationNumber;
    }

    /**
     * Accepts any int, including negatives, without clamping.
     */
    public void setSuspectedAtrialFibrillationNumber(int suspectedAtrialFibrillationNumber) {
        this.suspectedAtrialFibrillationNumber = suspectedAtrialFibrillationNumber;
    }
}
