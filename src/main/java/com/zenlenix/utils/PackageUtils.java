/*
 * Reads this app's own version name and version code from the package manager. Both values come
 * from one shared lookup.
 */
package com.zenlenix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup asks for the app's own package name. The checked exception is wrapped
            // here so that callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
