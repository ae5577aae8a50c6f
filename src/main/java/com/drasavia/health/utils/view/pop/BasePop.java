/*
 * Holds the PopupWindow setup shared by the app's popups: a subclass passes a layout id and width,
 * fills mContentView, then calls show with a gravity. Showing dims the host activity's window to
 * half alpha, and the dismiss listener set in the constructor restores full alpha however the
 * popup closes, whether by dimmiss, an outside touch or the back key.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/** ************************************************************
 * 弹窗公共部分:显示时背景变暗,关闭时恢复
 */
abstract class BasePop {
    protected final Context mContext;
    protected final Activity mActivity;
    protected final View mView;
    protected final View mContentView;
    protected final PopupWindow mPopupWindow;

    BasePop(Context context, Activity activity, View view, int layoutId, int width) {
        mContext = context;
        mActivity = activity;
        mView = view;
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        mPopupWindow = new PopupWindow(mContentView, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A non-null background drawable, even one wrapping a null bitmap, lets outside touches
        // and the back key dismiss the popup on older Android releases.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(() -> setAlpha(1f));
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        mActivity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 在锚点所在窗口按 gravity 显示
     */
    protected void show(int gravity) {
        // Returning early keeps a second call from dimming again or showing twice while the popup
        // is up.
        if (mPopupWindow.isShowing()) return;
        setAlpha(0.5f);
        mPopupWindow.showAtLocation(mView, gravity, 0, 0);
    }

    /**
     * 隐藏弹窗
     */
    public void dimmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
