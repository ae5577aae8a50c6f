// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Entries with a label, colours and value-text settings; keeps the bounds of its entries. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private static final ValueFormatter PLAIN = new ValueFormatter() { };

    private List<T> values;
    private final String label;
    /**
     * Starts as holo blue, unlike the library, whose data sets start with a light cyan.
     */
    private List<Integer> colors = new ArrayList<>(Arrays.asList(ColorTemplate.getHoloBlue()));
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private ValueFormatter valueFormatter;
    private int valueTextColor = Color.BLACK;
    /**
     * Default 9, kept in dp, unlike the library, whose default is 17 and which converts the size
     * to pixels.
     */
    private float valueTextSize = 9f;
    private int highLightColor = Color.rgb(255, 187, 115);
    private DashPathEffect formLineDashEffect;
    private float formLineWidth = Float.NaN;
    private float formSize = Float.NaN;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        calcMinMax();
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    public List<T> getValues() { return values; }

    /** Takes the bounds again after the entries changed. */
    public void notifyDataSetChanged() { calcMinMax(); }

    private void calcMinMax() {
        xMin = Float.MAX_VALUE; xMax = -Float.MAX_VALUE; yMin = Float.MAX_VALUE; yMax = -Float.MAX_VALUE;
        for (T e : values) {
            xMin = Math.min(xMin, e.getX()); xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY()); yMax = Math.max(yMax, e.getY());
        }
    }

    @Override public int getEntryCount() { return values.size(); }
    @Override public T getEntryForIndex(int index) { return values.get(index); }
    @Override public String getLabel() { return label; }
    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }

    public void setColor(int color) { colors = new ArrayList<>(Arrays.asList(color)); }
    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }
    public List<Integer> getColors() { return colors; }
    @Override public int getColor() { return colors.get(0); }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }

    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public int getHighLightColor() { return highLightColor; }

    @Override public void setDrawValues(boolean draw) { drawValues = draw; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawIcons(boolean draw) { drawIcons = draw; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
    /**
     * A null formatter is stored and then reads back as the plain one, unlike the library, which
     * ignores null and keeps the formatter it had.
     */
    @Override public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    @Override public ValueFormatter getValueFormatter() { return valueFormatter == null ? PLAIN : valueFormatter; }
    @Override public void setValueTextColor(int color) { valueTextColor = color; }
    @Override public int getValueTextColor() { return valueTextColor; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    @Override public float getValueTextSize() { return valueTextSize; }

    /** Legend form settings: kept, the placeholder draws no legend. */
    public void setFormLineDashEffect(DashPathEffect effect) { formLineDashEffect = effect; }
    public DashPathEffect getFormLineDashEffect() { return formLineDashEffect; }
    public void setFormLineWidth(float width) { formLineWidth = width; }
    public float getFormLineWidth() { return formLineWidth; }
    public void setFormSize(float size) { formSize = size; }
    public float getFormSize() { return formSize; }
}
