/*
 * Shows a centered popup for a QR bitmap that offers to save the image and, once a code has been
 * read from it, to act on its content. showPop hides the second action, starts decoding on a
 * two-thread executor and dims the activity. A successful decode stores the text in QrCodeInfo and
 * posts mRunnable through the handler to reveal the action. The save button writes the file on the
 * same executor and reports through OnClickListener type 1, while the other button reports type 2
 * with the decoded text. activityDestroy dismisses the popup and stops the executor when the host
 * goes away.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlenix.utils.BitmapUtils;
import com.drasavia.health.R;
import com.drasavia.health.utils.QRCodeUtil;
import com.drasavia.health.utils.XFileUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** ************************************************************
 * 二维码详情弹窗
 */
public class QrCodeInfoPop  implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private Activity mActivity;
    private View mView;
    private OnClickListener mOnClickListener;
    private View mView1;
    private TextView mTv_down, mTv_go;
    /**
     * Two threads shared by decoding tasks and save tasks.
     */
    private ExecutorService mExecutorService;
    /**
     * Bitmap from the last showPop, read later by the save click.
     */
    private Bitmap mBitmap;

    /**
     * Reveals tv_go and view1. It is posted to the handler so that the view changes do not run on
     * an executor thread.
     */
    private Runnable mRunnable =new Runnable() {
        @Override
        public void run() {
            mTv_go.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
        }
    };
    /**
     * A Handler made with no Looper argument binds to the looper of the thread that constructs
     * this object, so that thread must have a Looper for mRunnable to reach the views.
     */
    private Handler mHandler = new Handler();

    public QrCodeInfoPop(Activity activity, Context mContext, View mView, OnClickListener mOnClickListener) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mView = mView;
        this.mOnClickListener = mOnClickListener;
        mExecutorService = Executors.newFixedThreadPool(2);
        initView();
    }

    private void initView() {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_qrcode_info, null);
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置动画
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
            layoutParams.alpha = 1f;
            mActivity.getWindow().setAttributes(layoutParams);
        });

        mTv_down = contentView.findViewById(R.id.tv_down);
        mTv_go = contentView.findViewById(R.id.tv_go);
        mView1 = contentView.findViewById(R.id.view1);
        mTv_down.setOnClickListener(this);
        mTv_go.setOnClickListener(this);
        // Both stay hidden until a decode returns non-empty text.
        mTv_go.setVisibility(View.GONE);
        mView1.setVisibility(View.GONE);
    }

    public void showPop(Bitmap bitmapPath) {
        // Ignores a null bitmap and any call made while the popup is already open.
        if (mPopupWindow != null && !mPopupWindow.isShowing() && bitmapPath != null) {
            // Clears the previous result so the second action cannot report text from an earlier
            // bitmap.
            QrCodeInfo = "";
            mBitmap = bitmapPath;
            // Drops a reveal still queued from an earlier decode, so it cannot show the action
            // before this bitmap is read.
            mHandler.removeCallbacks(mRunnable);
            mTv_go.setVisibility(View.GONE);
            mView1.setVisibility(View.GONE);

            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    // Decodes off the UI thread. A null or empty result leaves the action hidden
                    // and QrCodeInfo empty.
                    String s = QRCodeUtil.IdentificationQRCode(bitmapPath);
                    if (!TextUtils.isEmpty(s)) {
                        mHandler.postDelayed(mRunnable,0);
                        QrCodeInfo = s;
                    }
                }
            });

            WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            mActivity.getWindow().setAttributes(layoutParams);
            mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0,0);
        }
    }

    private void dimmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void activityDestroy(){
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // shutdownNow tries to interrupt running decode or save tasks and drops queued ones.
        if (!mExecutorService.isShutdown()) mExecutorService.shutdownNow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_down:
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The file is named by the current milliseconds with a .png suffix in the
                        // main picture folder. On success the listener gets the folder rather than
                        // the file path. It is called on the executor thread.
                        if(BitmapUtils.saveBitmap(mContext, mBitmap, XFileUtil.getMainPicFileFolder(mContext) + System.currentTimeMillis()+".png")){
                            mOnClickListener.onClick(1, XFileUtil.getMainPicFileFolder(mContext));
                        }else{
                            mOnClickListener.onClick(1, "");
                        }
                    }
                });
                // The popup closes at once. The save result reaches the listener later from the
                // worker thread.
                dimmiss();
                break;
            case R.id.tv_go:
                // The button only becomes visible after a successful decode has set QrCodeInfo.
                mOnClickListener.onClick(2,QrCodeInfo);
                dimmiss();
                break;
        }
    }

    /**
     * Written by an executor thread after decoding and read on the click thread.
     */
    private String QrCodeInfo = "";

    public interface OnClickListener {
        /**
         *
         * @param type
         * 1 保存图片，info 为保存目录，失败时为空
         * 2 识别出的二维码内容
         */
        void onClick(int type,String info);
    }
}
