/*
 * Carries the home-page detection summary: whether the merged self-assessment is done, the latest
 * score object and that score's change from the previous one. All values are only read through
 * getters.
 */
package com.drasavia.health.model_home.bean;

/**
 * 首页健康检测(riskAssessment/detectionInfo):合并情况自评是否完成、最近一次健康评分及与上一次的差值
 */
public class HealthDetectionBean {
    /**
     * 0 合并情况自评未完成,1 已完成
     */
    private int mergerSituationDoneStatus;
    private double healthScoreDiff;
    private HealthScoreBean healthScore;

    public int getMergerSituationDoneStatus() {
        return mergerSituationDoneStatus;
    }

    public double getHealthScoreDiff() {
        return healthScoreDiff;
    }

    public HealthScoreBean getHealthScore() {
        return healthScore;
    }

    public static class HealthScoreBean {
        private String createTime;
        /**
         * This is boxed, so an absent decimal score reads as null, unlike the primitive score
         * below, which falls back to 0.
         */
        private Double scoreDecimal;
        private float score;

        public String getCreateTime() {
            return createTime;
        }

        public Double getScoreDecimal() {
            return scoreDecimal;
        }

        public float getScore() {
            return score;
        }
    }
}
