/*
 * Plain holder for one set of health suggestions: six int fields and three String fields, each
 * with an unchained getter and setter, and no parceling or other logic. An instance made with the
 * implicit no-argument constructor reads 0 for every int and null for every String until the
 * matching setter is called.
 */
package com.drasavia.health.model_home.bean;

public class HealthSuggestBean {

    private int bloodFat;
    private String basicAdvice;
    private int bloodPressure;
    private int diabetes;
    private int height;
    private String precautions;
    private int renalFunction;
    private String sportsRecommendation;
    private int weight;

    public String getBasicAdvice() {
        return basicAdvice;
    }

    /**
     * The String setters store whatever they are given, including null, with no checks, and the
     * getters return it unchanged.
     */
    public void setBasicAdvice(String basicAdvice) {
        this.basicAdvice = basicAdvice;
    }

    public int getBloodFat() {
        return bloodFat;
    }

    public void setBloodFat(int bloodFat) {
        this.bloodFat = bloodFat;
    }

    public int getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(int bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public int getDiabetes() {
        return diabetes;
    }

    public void setDiabetes(int diabetes) {
        this.diabetes = diabetes;
    }

    /**
     * Height and weight are ints here, so only whole numbers can be stored; a fractional reading
     * has to be rounded or cut by the caller before setting.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPrecautions() {
        return precautions;
    }

    public void setPrecautions(String precautions) {
        this.precautions = precautions;
    }

    public int getRenalFunction() {
        return renalFunction;
    }

    public void setRenalFunction(int renalFunction) {
        this.renalFunction = renalFunction;
    }

    public String getSportsRecommendation() {
        return sportsRecommendation;
    }

    public void setSportsRecommendation(String sportsRecommendation) {
        this.sportsRecommendation = sportsRecommendation;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
