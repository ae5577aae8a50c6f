/*
 * Runs the device vibrator, either once for a fixed time or following a pattern of off and on
 * durations.
 */
package com.drasavia.health.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class ShockUtil {

    /** 震动 milliseconds 毫秒 */
    public static void Vibrate(Context context, long milliseconds) {
        vibrator(context).vibrate(milliseconds);
    }

    /**
     * 按节奏震动
     *
     * @param isRepeat 是否反复震动
     * @param pattern  停、震、停、震…的毫秒数
     */
    public static void Vibrate(Context context, boolean isRepeat, long... pattern) {
        // Repeat index 0 loops the whole pattern until it is cancelled, and -1 plays it once. For
        // example, the pattern 0, 300, 200, 300 buzzes twice.
        vibrator(context).vibrate(pattern, isRepeat ? 0 : -1);
    }

    private static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
