/*
 * Bottom share sheet that sends a web page link with its title and summary to a WeChat chat,
 * WeChat Moments or QQ, or copies the link to the clipboard. The constructor inflates the sheet,
 * routes every button to onClick and creates the QQ and WeChat API clients once. showPop stores
 * the share fields used by later clicks, dims the activity and shows the sheet. Every click
 * dismisses the sheet first, logs an analytics event and then runs the matching action. Notices go
 * out through OnShareListener.errorMsg, and the QQ result goes to the IUiListener passed in by the
 * caller.
 */
package com.drasavia.health.utils.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenlenix.utils.BitmapUtils;
import com.zenlenix.utils.SystemServiceUtils;
import com.drasavia.health.R;
import com.drasavia.health.utils.WXUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

/** ************************************************************
 * 微信　QQ分享方法
 */
public class ShareH5Pop implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private Activity mActivity;
    private View mView;
    private OnShareListener mOnShareListener;
    private Tencent mTencent;
    /**
     * Caller's QQ callback, passed straight to shareToQQ.
     */
    private IUiListener mQQListener;
    private IWXAPI mWxapi;

    /**
     * The share fields stay empty strings until showPop sets them.
     */
    private String mTitle = "";
    private String mContent = "";
    private String mImg = "";
    private String mH5 = "";
    public ShareH5Pop(Activity activity, Context mContext, View mView, IUiListener qqlistener,OnShareListener onShareListener) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mView = mView;
        this.mQQListener = qqlistener;
        this.mOnShareListener = onShareListener;
        initView();
    }

    private void initView() {
        //设置contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_share, null);
        // Full width, so the sheet spans the bottom of the screen.
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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

        TextView tv_share_wechat = contentView.findViewById(R.id.tv_share_wechat);
        TextView tv_share_wechat_friend = contentView.findViewById(R.id.tv_share_wechat_friend);
        TextView tv_share_qq = contentView.findViewById(R.id.tv_share_qq);
        TextView tv_share_copy = contentView.findViewById(R.id.tv_share_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_share_wechat.setOnClickListener(this);
        tv_share_wechat_friend.setOnClickListener(this);
        tv_share_qq.setOnClickListener(this);
        tv_share_copy.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Both SDK clients are created once per popup and reused for every share.
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", mActivity.getApplicationContext());
        mWxapi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
        // Registers the app with the WeChat client so later sendReq calls on mWxapi can be
        // handled.
        mWxapi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * 分享到QQ
     */
    private void share2QQ() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mTitle);
        params.putString("summary", mContent);
        params.putString("targetUrl", mH5);
        // mImg is used only by the QQ share. Both WeChat shares use the bundled logo as the
        // thumbnail.
        params.putString("imageUrl", mImg);
        params.putString("appName", mActivity.getString(R.string.app_name));
        // Unlike the WeChat paths, there is no installed-app check before this call. mQQListener
        // receives the outcome.
        mTencent.shareToQQ(mActivity, params, mQQListener);
    }

    /**
     * 分享到朋友圈
     */
    private void share2WechartMoments() {
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = mH5;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mContent;
        // The thumbnail is always the bundled logo, sent as bytes in thumbData.
        Bitmap thumb = BitmapUtils.decodeFromDrawable(mContext, R.mipmap.logo_120,0,0);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes each request's transaction string distinct.
        req.transaction = "appdata" + System.currentTimeMillis();
        req.message = msg;
        // The timeline scene posts to Moments. share2Wechart differs only in using the session
        // scene for a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        mWxapi.sendReq(req);
    }

    /**
     * 分享到微信好友
     */
    private void share2Wechart() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mH5;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mContent;
        Bitmap thumb = BitmapUtils.decodeFromDrawable(mContext, R.mipmap.logo_120,0,0);
        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "appdata" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        mWxapi.sendReq(req);
    }


    @Override
    public void onClick(View v) {
        // Dismissing first closes the sheet for every button, including cancel. The dismiss
        // listener restores the window alpha.
        dimmiss();
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                MobclickAgent.onEvent(mContext, "umeng_click_share_wechat");
                // When WeChat is missing, nothing is sent and the caller gets a not-installed
                // message instead.
                if (mWxapi.isWXAppInstalled()) {
                    share2Wechart();
                } else {
                    mOnShareListener.errorMsg(mActivity.getString(R.string.wechat_is_not_installed));
                }
                break;
            case R.id.tv_share_wechat_friend:
                MobclickAgent.onEvent(mContext, "umeng_click_share_wechat_moments");
                if (mWxapi.isWXAppInstalled()) {
                    share2WechartMoments();
                } else {
                    mOnShareListener.errorMsg(mContext.getString(R.string.wechat_is_not_installed));
                }
                break;
            case R.id.tv_share_qq:
                MobclickAgent.onEvent(mContext, "umeng_click_share_qq");
                share2QQ();
                break;
            case R.id.tv_share_copy:
                MobclickAgent.onEvent(mContext, "umeng_click_share_copy_link");
                // Copies the link and reports a copied message through errorMsg, which carries
                // confirmations as well as errors.
                SystemServiceUtils.copyTextToClipBoard(mContext, mH5);
                mOnShareListener.errorMsg(mContext.getString(R.string.copied));
                break;
            // Cancel needs nothing beyond the dismissal already done above.
            case R.id.tv_cancel:
                break;
        }
    }

    /**
     * 显示弹窗
     */
    public void showPop(String title, String content, String img, String h5) {
        // The fields are replaced only while the sheet is closed, so a second call made while it
        // is open keeps the first content.
        if (mPopupWindow != null) {
            if (!mPopupWindow.isShowing()) {
                mTitle = title;
                mContent = content;
                mImg = img;
                mH5 = h5;

                // Dims the host window to half alpha until dismissal resets it.
                WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
                layoutParams.alpha = 0.5f;
                Window window = mActivity.getWindow();
                window.setAttributes(layoutParams);
                mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * 隐藏弹窗
     */
    public void dimmiss() {
        // Does nothing when the sheet is not showing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * Receives both failure texts and confirmations such as the copied notice.
     */
    public interface OnShareListener {
        void errorMsg(String mData);
    }
}
