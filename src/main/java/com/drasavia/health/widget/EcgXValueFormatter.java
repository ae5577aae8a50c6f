/*
 * Returns an empty label for every x value, so the chart keeps its grid lines but shows no
 * numbers.
 */
package com.drasavia.health.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 心电图横轴:x 是采样点序号,不写数字,只留网格线(心电图纸)
 */
public class EcgXValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
