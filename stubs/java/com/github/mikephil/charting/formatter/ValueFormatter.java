// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/** Turns a value into the text shown on an axis or over a point; subclasses override either step. */
public abstract class ValueFormatter {
    private final DecimalFormat plain = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        // Here 2 shows "2" and 2.56 shows "2.6"; the library returns String.valueOf(value), giving
        // "2.0" for 2.
        return plain.format(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
