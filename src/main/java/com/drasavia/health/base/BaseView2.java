/*
 * Loading and error callbacks; type tells which request raised them.
 */
package com.drasavia.health.base;

/**
 * Presenter 回调界面的公共方法，type 区分是哪个请求
 */
public interface BaseView2 {
    void psShowLoading(int type, boolean visiable);

    void psShowErrorMsg(int type, String msg);
}
