// Stands in for MPAndroidChart 3.1 (com.github.mikephil.charting; not served by Maven Central): a plain
// placeholder written from the app's calls. It keeps what the app sets and draws simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view: holds its data, description, legend and x axis, draws the no-data text when there
 * is nothing to show, and turns a tap into a highlight that it hands to the selection listener.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    /**
     * The library's default wording for the no-data text differs from this one.
     */
    private String noDataText = "No chart data";
    private int noDataTextColor = Color.GRAY;
    private Typeface noDataTypeface = Typeface.DEFAULT;
    private OnChartValueSelectedListener selectionListener;
    private boolean highlightPerTap = true;
    protected Highlight[] highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX = Float.NaN;
    private float downY;
    private float lastX;
    private boolean dragging;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() { return data; }

    /** Shows new data (null shows the no-data text); earlier highlights are dropped. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) notifyDataSetChanged();
        invalidate();
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Takes the bounds and layout again from the data. */
    public abstract void notifyDataSetChanged();

    /**
     * The description and legend are kept here but never drawn, while the library draws both by
     * default.
     */
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }

    public void setNoDataText(String text) { noDataText = text; }
    public String getNoDataText() { return noDataText; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setNoDataTextTypeface(Typeface typeface) { noDataTypeface = typeface; }

    /** The placeholder does not animate: the chart is redrawn at once. */
    public void animateX(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTap; }

    /** Marks these values (null or none clears) and tells the selection listener. */
    public void highlightValues(Highlight[] highs) {
        Entry entry = null;
        // This calls the selection listener, while the library's highlightValues only marks the
        // values and does not call the listener.
        if (highs != null && highs.length > 0 && data != null) entry = data.getEntryForHighlight(highs[0]);
        highlighted = entry == null ? null : highs;
        if (selectionListener != null) {
            if (entry == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(entry, highs[0]);
        }
        invalidate();
    }

    public Highlight[] getHighlighted() { return highlighted; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTypeface(noDataTypeface);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTypeface(Typeface.DEFAULT);
            return;
        }
        drawChart(canvas);
    }

    /** Draws the data; called only when there is some. */
    protected abstract void drawChart(Canvas canvas);

    /** The value under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** A drag across the chart by dx pixels; charts that scroll override this. */
    protected void onDrag(float dx) {
    }

    /** Forgets a touch in progress, so it ends as neither a tap nor a drag. */
    protected void stopTracking() {
        downX = Float.NaN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(downX)) return true;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                dragging |= Math.hypot(event.getX() - downX, event.getY() - downY) > slop;
                if (dragging) {
                    onDrag(event.getX() - lastX);
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!Float.isNaN(downX) && !dragging) {
                    if (highlightPerTap && data != null) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        // Tapping the value that is already highlighted highlights it again here,
                        // while the library clears the highlight on that tap.
                        highlightValues(h == null ? null : new Highlight[]{h});
                    }
                    performClick();
                }
                downX = Float.NaN;
                return true;
            default:
                downX = Float.NaN;
                return super.onTouchEvent(event);
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
