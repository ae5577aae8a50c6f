/*
 * Makes a ListView report the combined height of all its rows instead of a bounded viewport, so
 * the full list shows when another scrolling view wraps it.
 */
package com.zenlenix.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InnerListView extends ListView {

    public InnerListView(Context context) {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure all items so the list can be nested inside a scrolling parent
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The bound is shifted right by two because MeasureSpec keeps the mode in the top two
        // bits, and AT_MOST with that huge size lets ListView add up every row's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
