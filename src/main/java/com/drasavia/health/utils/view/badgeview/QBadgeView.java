/*
 * Draws a red pill holding a count inside a transparent overlay view sized like its target:
 * bindTarget puts this view into the target parent's overlay and copies the target's bounds, and
 * onDraw places the pill by gravity and offset.
 */
package com.drasavia.health.utils.view.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 数字角标:画在目标控件父布局的浮层上,跟随目标的位置,数字为0时不显示
 */
public class QBadgeView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBgPaint.setColor(Color.parseColor("#E02020"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(toPx(11, TypedValue.COMPLEX_UNIT_SP));
        // Both offsets default to 1 dp from the chosen edges.
        mOffsetX = mOffsetY = toPx(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    /**
     * 绑定目标控件,角标跟随其大小和位置
     */
    public QBadgeView bindTarget(View target) {
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        // Overlay children are not laid out by the parent, so the badge copies the target's
        // bounds, in the parent's coordinates, whenever the target moves or resizes.
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layout(l, t, r, b));
        // The first layout copies bounds the target already has, since the listener only fires on
        // later changes.
        layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        return this;
    }

    public void setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? toPx(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
    }

    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? toPx(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        mOffsetY = isDpValue ? toPx(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidate();
    }

    /** 横竖同一偏移 */
    public void setGravityOffset(float offset, boolean isDpValue) {
        setGravityOffset(offset, offset, isDpValue);
    }

    public void setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        invalidate();
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) return;
        // 超过99显示99+
        String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float height = fm.descent - fm.ascent;
        // The pill's half-height is half the font's line height plus 2 px of padding.
        float radius = height / 2 + 2;
        // Never narrower than a circle: with radius 10 and text 24 px wide, the half-width is
        // max(10, 12 + 5) = 17.
        float halfWidth = Math.max(radius, mTextPaint.measureText(text) / 2 + radius / 2);
        // Horizontal gravity is resolved against the layout direction, so END means the right edge
        // in left-to-right layouts and the left edge in right-to-left ones; other values centre
        // the badge.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? mOffsetX + halfWidth
                : horizontal == Gravity.RIGHT ? getWidth() - mOffsetX - halfWidth : getWidth() / 2f;
        float cy = vertical == Gravity.TOP ? mOffsetY + radius
                : vertical == Gravity.BOTTOM ? getHeight() - mOffsetY - radius : getHeight() / 2f;
        canvas.drawRoundRect(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius, radius, radius, mBgPaint);
        // The baseline sits below the centre by half of ascent plus descent; with ascent -10 and
        // descent 3 it is cy + 3.5, which centres the glyph box.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private float toPx(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }
}
