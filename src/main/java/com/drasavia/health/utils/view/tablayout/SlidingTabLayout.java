/*
 * Builds a horizontally scrolling row of TextView tabs, one per ViewPager page, and keeps the
 * selected tab in step with the pager. setViewPager must be called after the pager has its
 * adapter: it rebuilds the tabs, wires each click to setCurrentItem, registers mPageListener and
 * selects the current item. Clicks and swipes both reach updateTabSelection through
 * onPageSelected, which recolors the tabs, scrolls the chosen one toward the center and
 * invalidates so onDraw paints the underline under mCurrentTab.
 */
package com.drasavia.health.utils.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 滑动标签栏:ViewPager 每页一个标签(页标题),点击标签切换页面,选中的标签变色并画下划线
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int COLOR_SELECT = Color.parseColor("#2F80ED");
    private static final int COLOR_UNSELECT = Color.parseColor("#666666");
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private boolean mSmoothScroll;
    /**
     * Index of the underlined tab; onDraw draws nothing if it points past the last tab.
     */
    private int mCurrentTab;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the underline is painted there.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(COLOR_SELECT);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param viewPager     已设置好适配器的ViewPager,标签文字取 getPageTitle
     * @param tabSpaceEqual 标签是否平分宽度(否则按文字宽度排开,可横向滑动)
     * @param smoothScroll  点击标签时是否平滑滚动到该页
     */
    public void setViewPager(ViewPager viewPager, boolean tabSpaceEqual, boolean smoothScroll) {
        mViewPager = viewPager;
        mSmoothScroll = smoothScroll;
        // Clearing first lets setViewPager be called again without duplicating tabs.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = dp(15);
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position, mSmoothScroll));
            mTabsContainer.addView(tab, tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Removing before adding keeps repeated setViewPager calls from registering the same
        // listener twice.
        viewPager.removeOnPageChangeListener(mPageListener);
        viewPager.addOnPageChangeListener(mPageListener);
        // Applied directly because onPageSelected fires only on a later page change.
        updateTabSelection(viewPager.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECT : COLOR_UNSELECT);
        }
        View tab = mTabsContainer.getChildAt(position);
        // Scroll target is the tab's left minus half the spare width: a 100px tab at left 400 in a
        // 300px view gives 400 - 100 = 300; HorizontalScrollView clamps out-of-range targets.
        if (tab != null) {
            // 选中的标签尽量滚到中间
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        int height = dp(2);
        // The underline is 2dp tall on the bottom edge and inset 10dp on each side; tab
        // coordinates are relative to the scrolled content, so it moves with the tabs.
        canvas.drawRect(tab.getLeft() + dp(10), getHeight() - height, tab.getRight() - dp(10), getHeight(), mIndicatorPaint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
