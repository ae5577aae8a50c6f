/*
 * Blanks every y-axis label whatever the value, leaving only the grid the chart draws.
 */
package com.drasavia.health.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 心电图纵轴:固定 -2500~2500 的电压刻度,不写数字,只留网格线(心电图纸)
 */
public class EcgYValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
