/*
 * Shows a full-screen popup holding the loading layout, centred over the window of the given root
 * view. The popup field doubles as a flag. A second showPopLoading while it is showing returns
 * early, and the dismiss listener nulls the field so the next call builds a fresh popup.
 */
package com.drasavia.health.utils.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drasavia.health.R;

public class LoadingViewPop{
    private  Context context;
    private PopupWindow popupWindow;
    private View mView;

    public LoadingViewPop(Context context,View rootView) {
       this.context=context;
       this.mView=rootView;
    }

    public void showPopLoading(){
        if(popupWindow!=null && popupWindow.isShowing()){
            return;
        }
        View popupView = LayoutInflater.from(context).inflate(R.layout.view_dialog_loading, null);

        popupWindow=new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //设置外部不可点击
        popupWindow.setOutsideTouchable(false);
        //设置弹出动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //监听popwindow消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               // Nulling here makes dismissPop a no-op and lets showPopLoading rebuild next time.
               if(popupWindow!=null){
                   popupWindow=null;
               }
            }
        });
        popupWindow.showAtLocation(mView,Gravity.CENTER, 0, 0);
    }
    public void dismissPop(){
        // Nothing has been shown yet, or it was already dismissed.
        if(popupWindow==null){
            return;
        }
       popupWindow.dismiss();
    }
}
