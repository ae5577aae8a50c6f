/*
 * Converts dp to pixels by scaling with the screen density and rounding; for example, 10 dp at
 * density 2.75 gives 28.
 */
package com.drasavia.health.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class PixelChange {

    /** dp 转 px */
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
