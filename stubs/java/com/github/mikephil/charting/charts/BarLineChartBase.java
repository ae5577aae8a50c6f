// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart on x and y axes. It shows a window of the x range: the zoom sets its width, moving and
 * dragging set its left edge. It draws the grid, axis labels, limit lines and borders; subclasses
 * draw the data inside.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawBorders;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    /**
     * This defaults to true here, while in the library the grid background stays off until it is
     * turned on.
     */
    private boolean drawGridBackground = true;
    private boolean doubleTapToZoom = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float zoomX = 1f;
    private float minZoomX = 1f;
    private float lowestVisibleX;
    /** Where the data is drawn, inside the labels. */
    protected final RectF content = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setDrawBorders(boolean draw) { drawBorders = draw; }
    public void setBorderColor(int color) { borderColor = color; }
    public void setBorderWidth(float width) { borderWidth = width; }
    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    /**
     * These flags are only stored, because this stub has no pinch or double-tap zoom, while the
     * library handles both on touch.
     */
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoom; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }

    @Override
    public void notifyDataSetChanged() {
        if (data == null) return;
        float pad = xPadding();
        xAxis.calculate(data.getXMin() - pad, data.getXMax() + pad);
        float yMin = data.getYMin();
        float yMax = data.getYMax();
        if (startsAtZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        // Both axes get the y range of all data sets here, while the library gives each axis only
        // the range of the sets that depend on it.
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        clampWindow();
    }

    /** Room left and right of the outer x values. */
    protected float xPadding() { return 0f; }

    /** Whether the y range always takes in 0. */
    protected boolean startsAtZero() { return false; }

    /** Puts the left edge of the window at xValue, as far as the x range allows. */
    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        clampWindow();
        invalidate();
    }

    /** Moves at once (no animation); the y value is not used, since y never scrolls here. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        moveViewToX(xValue);
    }

    /** Zooms x by scaleX around the middle of the window; the y zoom stays 1. */
    public void zoomToCenter(float scaleX, float scaleY) {
        float center = lowestVisibleX + visibleRange() / 2f;
        zoomX = Math.max(minZoomX, zoomX * scaleX);
        lowestVisibleX = center - visibleRange() / 2f;
        clampWindow();
        invalidate();
    }

    /** The smallest x zoom; a smaller current zoom grows to it. */
    public void setScaleMinima(float scaleX, float scaleY) {
        minZoomX = Math.max(1f, scaleX);
        zoomToCenter(1f, 1f);
    }

    public void resetTracking() {
        stopTracking();
    }

    public float getLowestVisibleX() { return lowestVisibleX; }

    public float getVisibleXRange() { return visibleRange(); }

    private float visibleRange() {
        return (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) / zoomX;
    }

    private void clampWindow() {
        float max = xAxis.getAxisMaximum() - visibleRange();
        lowestVisibleX = Math.max(xAxis.getAxisMinimum(), Math.min(lowestVisibleX, max));
    }

    @Override
    protected void onDrag(float dx) {
        // The window stops as soon as the finger does, while the library by default keeps it
        // moving and slows it down after a fling.
        if (content.width() <= 0) return;
        lowestVisibleX -= dx / content.width() * visibleRange();
        clampWindow();
        invalidate();
    }

    protected float px(float x) {
        return content.left + (x - lowestVisibleX) / visibleRange() * content.width();
    }

    protected float py(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (y - axis.getAxisMinimum()) / range * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float pad = dp(8f);
        content.set(pad, pad, getWidth() - pad, getHeight() - pad);
        if (showsLabels(axisLeft)) content.left += labelWidth(axisLeft);
        if (showsLabels(axisRight)) content.right -= labelWidth(axisRight);
        if (showsLabels(xAxis)) {
            float h = dp(xAxis.getTextSize()) * 1.6f;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) content.bottom -= h;
            else content.top += h;
        }
        if (content.width() <= 0 || content.height() <= 0) return;
        paint.setPathEffect(null);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        drawLimitLines(canvas, axisLeft);
        drawLimitLines(canvas, axisRight);
        if (drawBorders) {
            stroke(borderColor, borderWidth);
            canvas.drawRect(content, paint);
        }
    }

    /** Draws the data sets inside the content area (already clipped). */
    protected abstract void drawData(Canvas canvas);

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis) {
        text(axis.getTextColor(), axis.getTextSize());
        float w = Math.max(paint.measureText(axis.getValueFormatter().getFormattedValue(axis.getAxisMinimum())),
                paint.measureText(axis.getValueFormatter().getFormattedValue(axis.getAxisMaximum())));
        return w + dp(6f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        float step = step(axis, max - min, Math.max(axis.getLabelCount() - 1, 1));
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step / 1000f; v += step) {
            float y = py(v, axis);
            if (axis.isDrawGridLinesEnabled()) {
                stroke(axis.getGridColor(), 1f);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                text(axis.getTextColor(), axis.getTextSize());
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                String label = axis.getValueFormatter().getFormattedValue(v);
                canvas.drawText(label, left ? content.left - dp(3f) : content.right + dp(3f), y + paint.getTextSize() / 3f, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            stroke(Color.GRAY, axis.getAxisLineWidth());
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float range = visibleRange();
        float step = step(xAxis, range, Math.max(xAxis.getLabelCount(), 1));
        for (float v = (float) Math.ceil(lowestVisibleX / step) * step; v <= lowestVisibleX + range + step / 1000f; v += step) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                stroke(xAxis.getGridColor(), 1f);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                text(xAxis.getTextColor(), xAxis.getTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? content.bottom + paint.getTextSize() * 1.2f : content.top - paint.getTextSize() * 0.4f;
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), x, y);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, y, paint);
                canvas.restore();
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            stroke(Color.GRAY, xAxis.getAxisLineWidth());
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    /** The label step: range / count, at least and a multiple of the granularity. */
    private float step(AxisBase axis, float range, int count) {
        float g = axis.getGranularity();
        // Here range / count is used as it is, while the library rounds the label interval to a
        // significant figure and power of ten so that its labels fall on round numbers.
        float step = range / count;
        if (g > 0) step = Math.max(g, (float) Math.ceil(step / g) * g);
        return step > 0 ? step : 1f;
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = py(line.getLimit(), axis);
            stroke(line.getLineColor(), line.getLineWidth());
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setPathEffect(null);
            if (line.getLabel() == null) continue;
            text(line.getTextColor(), line.getTextSize());
            LimitLine.LimitLabelPosition p = line.getLabelPosition();
            boolean atLeft = p == LimitLine.LimitLabelPosition.LEFT_TOP || p == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean atTop = p == LimitLine.LimitLabelPosition.LEFT_TOP || p == LimitLine.LimitLabelPosition.RIGHT_TOP;
            paint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), atLeft ? content.left + dp(4f) : content.right - dp(4f),
                    atTop ? y - dp(4f) : y + paint.getTextSize() + dp(2f), paint);
        }
    }

    protected void stroke(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
    }

    protected void text(int color, float sizeDp) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The entry nearest in x to the tap, over all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Any tap picks the nearest entry however far away it is, while the library gives no
        // highlight when the nearest value lies beyond its maximum highlight distance.
        if (content.width() <= 0) return null;
        float xValue = lowestVisibleX + (x - content.left) / content.width() * visibleRange();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(e.getX() - xValue) * content.width() / visibleRange()
                        + Math.abs(py(e.getY(), axisLeft) - y) / 1000f;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
