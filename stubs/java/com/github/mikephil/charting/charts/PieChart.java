// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Draws the slices clockwise from the top as a ring around a hole (hole radius in percent of the
 * radius) in the data set colours, with the centre text in the hole.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    /**
     * Kept only: this stub never draws entry labels on the slices, unlike the library, which draws
     * them while this is true.
     */
    private boolean drawEntryLabels = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    /**
     * Kept only: this stub never draws the translucent circle around the hole, unlike the library.
     */
    private float transparentCircleRadius = 55f;
    private boolean usePercentValues;
    private float total;
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }
    public void setCenterTextColor(int color) { centerTextColor = color; }
    public void setCenterTextSize(float sizeDp) { centerTextSize = sizeDp; }
    public void setDrawEntryLabels(boolean draw) { drawEntryLabels = draw; }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getHoleRadius() { return holeRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    /** Values are shown as percentages of the total. */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }

    /** Sums the slices again. */
    @Override
    public void notifyDataSetChanged() {
        total = 0f;
        IPieDataSet set = data == null ? null : data.getDataSet();
        if (set == null) return;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(8f);
        if (radius <= 0) return;
        float hole = radius * Math.max(0f, Math.min(holeRadius, 100f)) / 100f;
        float ring = radius - hole;
        IPieDataSet set = data.getDataSet();
        if (total > 0) {
            float mid = hole + ring / 2f;
            oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            float angle = 270f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, false, paint);
                if (set.isDrawValuesEnabled() && sweep > 0) drawValue(canvas, set, i, cx, cy, mid, angle + sweep / 2f);
                angle += sweep;
            }
        }
        if (hole > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerTextColor);
        paint.setTextSize(dp(centerTextSize));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3f, paint);
    }

    private void drawValue(Canvas canvas, IPieDataSet set, int i, float cx, float cy, float r, float angle) {
        Entry e = set.getEntryForIndex(i);
        String label = usePercentValues
                ? set.getValueFormatter().getFormattedValue(Math.abs(e.getY()) / total * 100f) + " %"
                : set.getValueFormatter().getPointLabel(e);
        double rad = Math.toRadians(angle);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, cx + (float) Math.cos(rad) * r, cy + (float) Math.sin(rad) * r, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** The slice under the tap (a highlight's x is the slice index), or null in the hole or outside. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(8f);
        double distance = Math.hypot(x - cx, y - cy);
        if (total <= 0 || distance > radius || distance < radius * holeRadius / 100f) return null;
        double angle = (Math.toDegrees(Math.atan2(y - cy, x - cx)) - 270 + 720) % 360;
        IPieDataSet set = data.getDataSet();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (angle < start + sweep) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            start += sweep;
        }
        return null;
    }
}
