// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry as a bar of the data's bar width, its stack values bottom to top in colours 0, 1, ... */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves room for half a bar at both ends, so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float xPadding() {
        return fitBars && data != null ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                float[] stack = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
                float bottom = 0f;
                paint.setStyle(Paint.Style.FILL);
                for (int k = 0; k < stack.length; k++) {
                    // Each value is stacked on the one before it, negative values included, while
                    // the library stacks negative values downward from zero, apart from the
                    // positive ones.
                    float top = bottom + stack[k];
                    paint.setColor(set.getColor(k));
                    canvas.drawRect(left, py(Math.max(bottom, top), getAxisLeft()), right,
                            py(Math.min(bottom, top), getAxisLeft()), paint);
                    bottom = top;
                }
                if (isHighlighted(s, e)) {
                    stroke(set.getHighLightColor(), 2f);
                    // Only the outline of the whole bar is drawn here, while the library fills the
                    // highlighted bar in the highlight colour at the set's highlight alpha.
                    canvas.drawRect(left, py(Math.max(0f, e.getY()), getAxisLeft()), right,
                            py(Math.min(0f, e.getY()), getAxisLeft()), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    text(set.getValueTextColor(), set.getValueTextSize());
                    canvas.drawText(set.getValueFormatter().getPointLabel(e), (left + right) / 2f,
                            py(Math.max(0f, e.getY()), getAxisLeft()) - dp(4f), paint);
                }
            }
        }
    }

    private boolean isHighlighted(int setIndex, BarEntry e) {
        if (highlighted == null) return false;
        for (Highlight h : highlighted) {
            if (h.getDataSetIndex() == setIndex && h.getX() == e.getX()) return true;
        }
        return false;
    }
}
