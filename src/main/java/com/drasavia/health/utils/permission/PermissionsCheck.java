/*
 * Reports which of a set of runtime permissions the app does not hold. One instance is shared
 * process-wide. It is created lazily with double-checked locking on a volatile field and keeps the
 * application context, so no activity is retained. lacksPermissions returns null, not an empty
 * array, both when nothing is missing and on versions before M.
 */
package com.drasavia.health.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查类
 */
public class PermissionsCheck {
    static volatile PermissionsCheck permissionsCheck;
    private final Context mContext;

    private PermissionsCheck(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PermissionsCheck getInstance(Context context) {
        if (permissionsCheck == null) {
            synchronized (PermissionsCheck.class) {
                if (permissionsCheck == null) permissionsCheck = new PermissionsCheck(context);
            }
        }
        return permissionsCheck;
    }

    /**
     * 判断权限是否已授予
     */
    private boolean lacksPermission(String permission) {
        // Returns true when the permission is granted, so the caller negates it to find missing
        // ones.
        return PermissionChecker.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检测所有的权限是否都已授权，返回未授权的权限
     */
    public String[] lacksPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null;
        List<String> mList = new ArrayList<>();
        for (int k = 0; k < permissions.length; k++) {
            // A permission counts as missing only if it fails the self check and then also fails
            // checkPermission for this process's pid, uid and package. For example, with
            // ["CAMERA", "INTERNET"] and only INTERNET granted, the result is ["CAMERA"].
            if (!lacksPermission(permissions[k])) {
                if (PermissionChecker.checkPermission(mContext, permissions[k],
                        android.os.Process.myPid(), android.os.Process.myUid(), mContext.getPackageName())
                        != PackageManager.PERMISSION_GRANTED) mList.add(permissions[k]);
            }
        }
        // Callers must test for null, not for an empty array, to learn that everything is granted.
        if (mList.size() == 0) return null;
        String[] strings = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) strings[i] = mList.get(i);
        return strings;
    }
}
