/*
 * Formats numbers for display: canShowInt tests for a whole value, and both rounding helpers round
 * half up through a BigDecimal built from the number's decimal text.
 */
package com.drasavia.health.utils.view.badgeview;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字显示工具
 */
public class MathUtil {

    /**
     * 是否是整数,可以不带小数显示
     */
    public static boolean canShowInt(double value) {
        return value == Math.rint(value);
    }

    /**
     * 保留两位小数(四舍五入)
     */
    public static String toTwoDecimalPlaces(double value) {
        // valueOf starts from the double's shortest decimal text, so 2.675 becomes 2.68 rather
        // than 2.67.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留一位小数(四舍五入)
     */
    public static float toOneDecimalPlaces(float value) {
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }
}
