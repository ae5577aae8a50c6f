// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.formatter;

/** Axis labels taken from an array: value i shows values[i], values outside the array show nothing. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] values = new String[0];

    public IndexAxisValueFormatter() {
    }

    public void setValues(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public String getFormattedValue(float value) {
        // 0.6 shows values[1] here; the library shows nothing for values that are not whole.
        int index = Math.round(value);
        if (index < 0 || index >= values.length || values[index] == null) return "";
        return values[index];
    }
}
