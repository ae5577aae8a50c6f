/*
 * Holds one day's pie slices; the setter keeps the caller's list itself, so that list is shared
 * with the caller.
 */
package com.drasavia.health.ui.fibrillation.bean;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * 一天的测量结果构成(饼图),挂在统计柱状图的柱子上,点柱子时显示
 */
public class SurveyStatisticsPie {
    private List<PieEntry> pieEntries;

    public List<PieEntry> getPieEntries() {
        return pieEntries;
    }

    public void setPieEntries(List<PieEntry> pieEntries) {
        this.pieEntries = pieEntries;
    }
}
