/*
 * A WebView measured without the parent's height limit.
 */
package com.zenlenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class InnerWebView extends WebView {
    public InnerWebView(Context context) {
        super(context);
    }

    public InnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces the given height spec with AT_MOST and a very large size so the view can grow to
     * its content height; shifting by 2 keeps the size inside the 30 bits MeasureSpec leaves after
     * its mode bits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
