/*
 * Checks whether another app is installed, launches it by package name, and opens a link in a
 * browser. The instance holds the context and target package read by checkPackInfo, openPackage
 * and both private helpers. openPackage needs a context for the target package and a launch intent
 * aimed at that package's launcher activity. If either lookup fails it returns false and starts
 * nothing. openUrlInBrowser is static and uses none of the instance state.
 */
package com.drasavia.health.utils.permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class GoOtherAppUtil {

    private Context mContext;

    private String mPackname;

    public GoOtherAppUtil(Context context, String packname) {
        mContext = context;
        mPackname = packname;
    }

    /**
     * 判断包是否安装
     */
    public boolean checkPackInfo() {
        PackageInfo packageInfo = null;

        try {
            // Flags 0 asks only for basic info. A package that is not installed throws, leaving
            // packageInfo null so the method returns false.
            packageInfo = mContext.getPackageManager().getPackageInfo(mPackname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    /**
     * 打开指定包
     */
    public boolean openPackage() {
        // The activity is started from the target package's context rather than mContext. The
        // NEW_TASK flag set on the intent allows starting it from a context that is not an
        // activity.
        Context c = getPackageContext();
        Intent i = getAppOpenIntentByPackageName();
        if (c != null && i != null) {
            c.startActivity(i);
            return true;
        }
        return false;
    }

    /**
     * 通过包名获取此APP的启动Intent
     */
    private Intent getAppOpenIntentByPackageName() {
        PackageManager packageManager = mContext.getPackageManager();
        // ACTION_MAIN with CATEGORY_LAUNCHER matches launcher entry activities. Once its component
        // is set, the same intent is returned as the launch intent.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
        String className = null;
        // Scans every launcher activity on the device and keeps the first whose package matches.
        // If the package has none, className stays null and null is returned.
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo info = apps.get(i);
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(mPackname)) {
                className = info.activityInfo.name;
                break;// 找到包名的正确Activity后中断如果不中断会找到多个launchActivity
            }
        }

        if (TextUtils.isEmpty(className)) {
            return null;
        }
        ComponentName componentName = new ComponentName(mPackname, className);
        mainIntent.setComponent(componentName);
        return mainIntent;
    }

    /**
     * 获取跳转的包的上下文
     */
    private Context getPackageContext() {
        Context pkgContext = null;
        // For this app's own package mContext is reused directly instead of creating a new package
        // context.
        if (mContext.getPackageName().equals(mPackname)) {
            pkgContext = mContext;
        } else {
            // 创建第三方应用的上下文环境
            try {
                // A package that is not installed throws NameNotFoundException, so null is
                // returned and openPackage reports false.
                pkgContext = mContext.createPackageContext(mPackname,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    /**
     * 调用系统浏览器打开地址。
     *
     * @param uri http地址
     * @return 调用浏览器成功，返回true，否则返回false。
     */
    public static boolean openUrlInBrowser(Context c, String uri) {
        // Any failure, such as ActivityNotFoundException when no app handles the URI, is caught
        // and reported as false.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);

            intent.setData(Uri.parse(uri));
            c.startActivity(intent);
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }
}
