/*
 * Pages exactly like ViewPager, except that one intercept failure is treated as not intercepting.
 */
package com.drasavia.health.utils.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放大查看图片用的ViewPager:图片多指缩放时父控件拦截触摸可能抛出 IllegalArgumentException
 * (pointerIndex out of range),这里吃掉该异常,不拦截这次事件
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so the gesture in progress
            // continues as a zoom instead of a page swipe.
            return false;
        }
    }
}
