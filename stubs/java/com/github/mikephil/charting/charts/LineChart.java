// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as straight segments in its colour, with its fill, circles, values and highlight. */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Every set is mapped with the left axis and drawn as straight segments, unlike the
        // library, which uses each set's own axis dependency and can also draw cubic and stepped
        // lines.
        for (ILineDataSet set : data.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) continue;
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) line.moveTo(px(e.getX()), py(e.getY(), getAxisLeft()));
                else line.lineTo(px(e.getX()), py(e.getY(), getAxisLeft()));
            }
            if (set.isDrawFilledEnabled()) drawFill(canvas, set, line);
            stroke(set.getColor(), set.getLineWidth());
            canvas.drawPath(line, paint);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), getAxisLeft());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    text(set.getValueTextColor(), set.getValueTextSize());
                    float above = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) : 0f;
                    canvas.drawText(set.getValueFormatter().getPointLabel(e), x, y - above - dp(4f), paint);
                }
            }
        }
        drawHighlights(canvas);
    }

    /** Fills between the line and the fill formatter's y (the left axis minimum without one). */
    private void drawFill(Canvas canvas, ILineDataSet set, Path line) {
        float fillY = set.getFillFormatter() == null ? getAxisLeft().getAxisMinimum()
                : set.getFillFormatter().getFillLinePosition(set, this);
        float base = py(fillY, getAxisLeft());
        Path fill = new Path(line);
        fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), base);
        fill.lineTo(px(set.getEntryForIndex(0).getX()), base);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            // The fill alpha is fixed at 85 here, unlike the library, which takes the set's own
            // fill alpha (85 only by default).
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (highlighted == null) return;
        for (Highlight h : highlighted) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) continue;
            stroke(set.getHighLightColor(), set.getHighlightLineWidth());
            paint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(px(h.getX()), content.top, px(h.getX()), content.bottom, paint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                float y = py(h.getY(), getAxisLeft());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setPathEffect(null);
        }
    }
}
