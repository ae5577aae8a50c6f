/*
 * Carries the data for one bar chart: five separate lists of the charting library's BarEntry
 * objects, an array of x-axis labels and a start time string. Each is stored and returned by
 * reference through its getter and setter.
 */
package com.drasavia.health.ui.fibrillation.bean;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class SurveyStatisticsBar {

    private String startTime;
    /**
     * The five lists are independent; nothing checks that they have equal lengths or that entry x
     * positions line up with xAxisLabels indices.
     */
    private List<BarEntry> barEntries1;
    private List<BarEntry> barEntries2;
    private List<BarEntry> barEntries3;
    private List<BarEntry> barEntries4;
    private List<BarEntry> barEntries5;

    private String[] xAxisLabels;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<BarEntry> getBarEntries1() {
        return barEntries1;
    }

    public void setBarEntries1(List<BarEntry> barEntries1) {
        this.barEntries1 = barEntries1;
    }

    public List<BarEntry> getBarEntries2() {
        return barEntries2;
    }

    public void setBarEntries2(List<BarEntry> barEntries2) {
        this.barEntries2 = barEntries2;
    }

    public List<BarEntry> getBarEntries3() {
        return barEntries3;
    }

    public void setBarEntries3(List<BarEntry> barEntries3) {
        this.barEntries3 = barEntries3;
    }

    public List<BarEntry> getBarEntries4() {
        return barEntries4;
    }

    public void setBarEntries4(List<BarEntry> barEntries4) {
        this.barEntries4 = barEntries4;
    }

    public List<BarEntry> getBarEntries5() {
        return barEntries5;
    }

    public void setBarEntries5(List<BarEntry> barEntries5) {
        this.barEntries5 = barEntries5;
    }

    /**
     * Returns the array itself, so writing to an element of the result changes the labels held
     * here.
     */
    public String[] getxAxisLabels() {
        return xAxisLabels;
    }

    public void setxAxisLabels(String[] xAxisLabels) {
        this.xAxisLabels = xAxisLabels;
    }
}
