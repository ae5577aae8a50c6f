/*
 * Wraps one history response: the ordered list of assessments and the rule text. Each entry holds
 * two forms of the total score and nullable section scores, so readers must check for null before
 * unboxing.
 */
package com.drasavia.health.model_home.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 健康测评历史（riskAssessment/history）：按时间先后的测评记录与评分规则说明
 */
public class AssessmentHistoryBean {
    /**
     * Entries keep the order in which they were received; the class does no sorting.
     */
    private List<HealthScoreBean> list;
    private String rule;

    public List<HealthScoreBean> getList() {
        return list;
    }

    public String getRule() {
        return rule;
    }

    /**
     * 一次测评：总分（scoreDecimal 大于 0 时优先，同首页）、等级与四项分项分，分项为空表示未测
     */
    public static class HealthScoreBean {
        private String createTime;
        private int score;
        /**
         * Held beside the int score; per the note above, it takes precedence when greater than 0.
         * For example, scoreDecimal 82.5 with score 82 shows 82.5.
         */
        private BigDecimal scoreDecimal;
        private String scoreTitle;
        /**
         * Boxed Integer, so null (not tested) stays distinct from a real score of 0; unboxing a
         * null here would throw.
         */
        private Integer heartRateScore;
        private Integer bloodPressureScore;
        private Integer weightScore;
        private Integer lifeScore;
        private String healthAdvice;

        public String getCreateTime() {
            return createTime;
        }

        public int getScore() {
            return score;
        }

        public BigDecimal getScoreDecimal() {
            return scoreDecimal;
        }

        public String getScoreTitle() {
            return scoreTitle;
        }

        public Integer getHeartRateScore() {
            return heartRateScore;
        }

        public Integer getBloodPressureScore() {
            return bloodPressureScore;
        }

        public Integer getWeightScore() {
            return weightScore;
        }

        public Integer getLifeScore() {
            return lifeScore;
        }

        public String getHealthAdvice() {
            return healthAdvice;
        }
    }
}
