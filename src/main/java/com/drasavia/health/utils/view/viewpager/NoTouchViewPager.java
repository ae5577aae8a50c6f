/*
 * Disables paging by touch: it never intercepts or consumes touch events, so child views still get
 * them and pages change only through setCurrentItem.
 */
package com.drasavia.health.utils.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能手指滑动翻页的ViewPager,只能通过 setCurrentItem(如标签栏)切换
 */
public class NoTouchViewPager extends ViewPager {

    public NoTouchViewPager(Context context) {
        super(context);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An unconsumed event goes back up to the parent, so an enclosing scrolling view can still
        // handle the gesture.
        return false;
    }
}
