/*
 * Read-only holder for one liver-function history entry. Answer codes are kept as ints and lab
 * values as doubles, so decimal readings keep their fraction.
 */
package com.drasavia.health.model_home.bean;

/**
 * 肝功能评估历史 (riskAssessmentHistory/history, type 5): total score, the two answer codes
 * (question1, question2) and the three lab values (question3..5).
 */
public class AFTALiverHistoryBean {
    private int score;
    private int question1;
    private int question2;
    private double question3;
    private double question4;
    private double question5;
    /**
     * Kept as the string received; ordering or formatting is left to whoever reads it.
     */
    private String createTime;

    public int getScore() {
        return score;
    }

    public int getQuestion1() {
        return question1;
    }

    public int getQuestion2() {
        return question2;
    }

    public double getQuestion3() {
        return question3;
    }

    public double getQuestion4() {
        return question4;
    }

    public double getQuestion5() {
        return question5;
    }

    public String getCreateTime() {
        return createTime;
    }
}
