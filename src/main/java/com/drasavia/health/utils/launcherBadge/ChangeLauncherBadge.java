/*
 * Broadcasts the generic badge-count intent naming this app's launcher activity, so launchers that
 * listen for it can show the number; nothing is sent when the package has no launch intent.
 */
package com.drasavia.health.utils.launcherBadge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：发出桌面通用的角标广播（支持的桌面会显示数字，0 为清除）
 */
public class ChangeLauncherBadge {

    public static void setBadgeNum(Context context, int num) {
        // The launch intent supplies the package and class of the entry activity that the badge
        // belongs to.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", num);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
