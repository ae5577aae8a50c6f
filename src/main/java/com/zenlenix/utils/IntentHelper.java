/*
 * Checks whether any installed activity can handle an intent before it is started.
 */
package com.zenlenix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Intent 工具
 */
public class IntentHelper {

    /** 是否有应用能处理该 Intent */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is the
        // same category that startActivity adds.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
