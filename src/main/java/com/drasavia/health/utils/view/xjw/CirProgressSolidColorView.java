/*
 * Draws a ring fitted to the smaller side of the view: a light track, a foreground arc for
 * mPercent running clockwise from the top, and mText centered inside. setData clamps the percent,
 * sets the arc and text color and invalidates. onDraw derives all geometry from the current size,
 * so the ring re-centers after any resize.
 */
package com.drasavia.health.utils.view.xjw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 单色圆环进度:背景灰环上用给定颜色画出百分比圆弧,中间用同一颜色写文字
 */
public class CirProgressSolidColorView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPercent;
    private String mText = "";

    public CirProgressSolidColorView(Context context) {
        this(context, null);
    }

    public CirProgressSolidColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirProgressSolidColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings share a 4dp stroke; onDraw insets by half of it so the stroke stays inside
        // the view.
        float stroke = dp(4);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#EBEEF6"));
        mFgPaint.setStyle(Paint.Style.STROKE);
        mFgPaint.setStrokeWidth(stroke);
        mFgPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(12));
        setColor("#999999");
    }

    /**
     * @param percent  进度 0-100
     * @param text     中间文字
     * @param colorHex 圆弧和文字颜色,如 #F7B500;为空时用灰色
     */
    public void setData(int percent, String text, String colorHex) {
        // For example 130 becomes 100 and -5 becomes 0, so the arc never exceeds a full circle.
        mPercent = Math.max(0, Math.min(100, percent));
        mText = text;
        // Only null or empty falls back; Color.parseColor throws IllegalArgumentException for text
        // it cannot parse.
        setColor(TextUtils.isEmpty(colorHex) ? "#999999" : colorHex);
        invalidate();
    }

    private void setColor(String colorHex) {
        int color = Color.parseColor(colorHex);
        mFgPaint.setColor(color);
        mTextPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        canvas.drawOval(left, top, left + size - 2 * half, top + size - 2 * half, mBgPaint);
        // Sweep is percent times 3.6 degrees from -90 (the top): 25 gives 90 degrees, ending at
        // the right.
        canvas.drawArc(left, top, left + size - 2 * half, top + size - 2 * half, -90, mPercent * 3.6f, false, mFgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // to center the glyphs vertically.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
