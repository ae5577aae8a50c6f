/*
 * Opens the system app-details screen for this package by building a package: URI from the
 * activity's package name; the held activity starts it, so it must still be alive.
 */
package com.drasavia.health.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页，让用户手动开启权限
 */
public class GoPermissionsSetting {
    private final Activity mActivity;

    public GoPermissionsSetting(Activity activity) {
        mActivity = activity;
    }

    public void jumpPermissionPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(intent);
    }
}
