// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** What a chart reads from any data set. */
public interface IDataSet<T extends Entry> {
    int getEntryCount();
    T getEntryForIndex(int index);
    String getLabel();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    int getColor();
    int getColor(int index);
    int getHighLightColor();
    void setDrawValues(boolean draw);
    boolean isDrawValuesEnabled();
    void setValueFormatter(ValueFormatter formatter);
    ValueFormatter getValueFormatter();
    void setValueTextColor(int color);
    int getValueTextColor();
    float getValueTextSize();
}
