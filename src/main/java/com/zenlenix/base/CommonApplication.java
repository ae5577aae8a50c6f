/*
 * Creates one Toast in onCreate, and getSingleToast hands out that same instance so callers can
 * setText and show it again.
 */
package com.zenlenix.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.widget.Toast;

/**
 * 公共 Application：持有全局唯一的 Toast，连续提示时只替换文字，不会排队。
 */
public class CommonApplication extends Application {
    private static Toast sSingleToast;

    @SuppressLint("ShowToast")
    @Override
    public void onCreate() {
        super.onCreate();
        sSingleToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    /**
     * @return 全局 Toast；Application 还没创建时为 null
     */
    public static Toast getSingleToast() {
        return sSingleToast;
    }
}
