/*
 * Read-only flags for one anticoagulant-choice record. Each flag can be checked separately, so
 * several options may read as chosen at once.
 */
package com.drasavia.health.model_home.bean;

/**
 * 抗凝药物选择 (user/selectAnticoagulants): each question is 1 when the option is chosen, 0 when not;
 * question1 is "no drug", question7 "other" with the drug name in remark.
 */
public class AnticoagulantsBean {
    private int question1;
    private int question2;
    private int question3;
    private int question4;
    private int question5;
    private int question6;
    private int question7;
    /**
     * The numbering jumps from question7 to question10; this class holds only these eight flags.
     */
    private int question10;
    /**
     * Read as a plain string. A null or empty value can come with question7 either way, so callers
     * should check both.
     */
    private String remark;

    public int getQuestion1() {
        return question1;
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

    public int getQuestion5() {
        return question5;
    }

    public int getQuestion6() {
        return question6;
    }

    public int getQuestion7() {
        return question7;
    }

    public int getQuestion10() {
        return question10;
    }

    public String getRemark() {
        return remark;
    }
}
