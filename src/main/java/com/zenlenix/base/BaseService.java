/*
 * Shows text through the shared Toast from CommonApplication, which is null until the
 * Application's onCreate has run.
 */
package com.zenlenix.base;

import android.app.Service;
import android.widget.Toast;

/**
 * 服务基类：提示走全局唯一的 Toast。
 */
public abstract class BaseService extends Service {

    public void showToast(String text) {
        Toast toast = CommonApplication.getSingleToast();
        toast.setText(text);
        toast.show();
    }
}
