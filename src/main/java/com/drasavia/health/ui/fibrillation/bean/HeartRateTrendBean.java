/*
 * Holds the points and x labels of the trend chart exactly as given. The setters store the
 * caller's list and array, so later changes to them show here too.
 */
package com.drasavia.health.ui.fibrillation.bean;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * 风险趋势折线图的数据:点和与之同下标的 x 轴标签
 */
public class HeartRateTrendBean {
    private List<Entry> entries;
    private String[] xAxisLabels;

    public List<Entry> getEntries() {
        return entries;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public String[] getxAxisLabels() {
        return xAxisLabels;
    }

    public void setxAxisLabels(String[] xAxisLabels) {
        this.xAxisLabels = xAxisLabels;
    }
}
