/*
 * Shows a web page in a Tencent SDK WebView with a title bar, a load progress bar and, when asked,
 * a share button, and gives page scripts a bridge named mafa_app. goIntent packs the title, the
 * original and page URLs, share text, a FollowMiniBean and the share flag into the Intent.
 * initialization reads them back and records the host of the resolved URL, bindEvent builds the
 * share popup only if the flag is set, and doMoreInOnCreate configures and loads the WebView. Page
 * callbacks keep mCurrentUrl in step with navigation, and the bridge gives user details only to
 * pages on the starting host. onDestroy releases the WebView and the EventBus registration.
 */
package com.drasavia.health.model_utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.utils.JsonUtils;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.bean.FollowMiniBean;
import com.drasavia.health.utils.common.EventBusTagPushShare;
import com.drasavia.health.utils.notification.MqttPushNotification;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.view.pop.ShareH5PopFollow;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowH5FollowActivity extends BaseActivity implements View.OnClickListener, IUiListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;

    @BindView(R.id.show_h5_webview)
    WebView mWebview;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    /**
     * Handed unchanged to the share popup together with the title, text, image and mOldUrl.
     */
    private FollowMiniBean mFollowMiniBean;
    private String mTitle = "";
    private String mOldUrl = "";
    private String mUrl = "";
    /**
     * Host of the first URL; stays null when that URL is empty, and isHomePage then rejects every
     * page.
     */
    private String mHomeHost;
    /**
     * Written by the page callbacks and read by the bridge methods, which a WebView may call off
     * the main thread, hence volatile.
     */
    private volatile String mCurrentUrl;
    private String mContent = "";
    private String mImg = "http://assets.example/apk/app_logo_120.png";
    private boolean mShare;
    private ShareH5PopFollow mShareH5PopFollow;
    private User mUserInfo;

    //外部方法
    public static void goIntent(Context context, String title, String oldUrl, String url, String content, FollowMiniBean followMiniBean, boolean share) {
        // Extra keys must match those read in initialization; followMiniBean is read back with
        // getParcelableExtra.
        Intent intent = new Intent(context, ShowH5FollowActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("oldUrl", oldUrl);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        intent.putExtra("followMiniBean", followMiniBean);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_h5);
    }

    @Override
    protected void initialization() {
        // Default share text, replaced below only when the content extra is non-empty.
        mContent = getString(R.string.mafa_tips);
        MqttPushNotification.cancel(this, 7);
        // Needed for refreshThis to receive events; onDestroy undoes it, even when the activity
        // finishes early for an empty URL.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mOldUrl = intent.getStringExtra("oldUrl");
        mUrl = BaseApplication.webUrl(intent.getStringExtra("url"));
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            mContent = intent.getStringExtra("content");
        }
        mFollowMiniBean = intent.getParcelableExtra("followMiniBean");
        mShare = intent.getBooleanExtra("share", false);//默认不显示分享按钮
        mProgressbar.setProgress(0);

        mBarTvTitle.setText(mTitle);
        // finish() only schedules closing, so the remaining setup still runs; mHomeHost is then
        // left null.
        if (TextUtils.isEmpty(mUrl)) {
            showToast(getString(R.string.access_address_is_empty));
            finish();
        } else {
            mHomeHost = Uri.parse(mUrl).getHost();
        }

        // User details are read once here and reused by every getUserInfo call.
        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        // Without the share flag the menu icon keeps its layout image and no popup is created;
        // openShare checks for that null.
        if (mShare) {
            mBarIvMenu1.setImageResource(R.mipmap.ic_share);
            mShareH5PopFollow = new ShareH5PopFollow(this, this, mBarIvBack, this, new ShareH5PopFollow.OnShareListener() {
                @Override
                public void errorMsg(String msg) {
                    showToast(msg);
                }
            });
        }
    }

    @Override
    protected void doMoreInOnCreate() {
        initWebview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the result back to this activity's IUiListener callbacks, which take no action.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        //分享
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                // The share link is mOldUrl from the Intent, not the page currently displayed.
                mShareH5PopFollow.showPop(mTitle, mContent, mImg, mOldUrl, mFollowMiniBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clients and listeners are detached before destroy, and the field is nulled after it, so
        // late callbacks such as onPageFinished, or onKeyDown, see null and return early.
        if (mWebview != null) {
            mWebview.clearCache(true);//清空缓存
            mWebview.setWebChromeClient(null);
            mWebview.setWebViewClient(null);
            mWebview.setDownloadListener(null);
            mWebview.clearHistory();

            mWebview.destroy();
            mWebview = null;
        }
        if (mShareH5PopFollow != null) {
            mShareH5PopFollow.dimmiss();
        }
        EventBus.getDefault().unregister(this);//取消注册
        super.onDestroy();
    }

    private void initWebview() {
        //开启JS
        WebSettings webSettings = mWebview.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // Scripts in a loaded page reach the annotated JavaScriptinterface methods as mafa_app
        // followed by the method name.
        mWebview.addJavascriptInterface(new JavaScriptinterface(this), "mafa_app");

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty page title replaces the launch title; the null check covers a view
                // already released.
                if (mBarTvTitle != null && !TextUtils.isEmpty(title)) {
                    mBarTvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressbar == null) {
                    return;
                }
                // At 100 the bar hides; any lower value shows it and sets that progress, so 40
                // sets the bar to 40.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    mProgressbar.setVisibility(View.VISIBLE);//显示进度条
                    mProgressbar.setProgress(newProgress);//设置加载进度
                }
            }
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Updated as soon as loading starts so a bridge call from the new page is checked
                // against its own host, not the previous one.
                mCurrentUrl = s;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Callbacks arriving after onDestroy nulled the view stop here.
                if (mWebview == null) {
                    return;
                }
                // mUrl follows the last finished page, which may differ from the launch URL after
                // links or redirects.
                mUrl = s;
                mCurrentUrl = s;
            }
        });

        //加载网址
        mCurrentUrl = mUrl;
        // mCurrentUrl was set just above so a bridge call before onPageStarted still checks the
        // starting URL.
        mWebview.loadUrl(mUrl);
    }

    private boolean isHomePage(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mHomeHost)) {
            return false;
        }
        return mHomeHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Non-static so its methods can reach the activity's fields and finish it.
     */
    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void submitStatus(boolean status, String message) {
            // A page reports a result: the message is always shown, and a true status also closes
            // the activity.
            showToast(message);
            if (status) {
                finish();
            }
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Pages on other hosts get an empty JSON object instead of the user's token and
            // profile.
            if (!isHomePage(mCurrentUrl)) {
                return "{}";
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("role", "0");//角色
            hashMap.put("name", mUserInfo.getName());
            hashMap.put("sex", mUserInfo.getSex());
            hashMap.put("birthday", mUserInfo.getBirthday());
            hashMap.put("photoUrl", mUserInfo.getPhotoUrl());
            hashMap.put("token", mUserInfo.getToken());
            hashMap.put("pid", mUserInfo.getPid());
            // Serialised as one JSON object with the keys put above; role is always the string 0.
            return JsonUtils.INSTANCE.toJson(hashMap);
        }

        @JavascriptInterface
        public void openShare() {
            if (mShareH5PopFollow != null) {
                // Popup work is posted to the UI thread since bridge calls may arrive on another
                // thread.
                runOnUiThread(() -> mShareH5PopFollow.showPop(mTitle, mContent, mImg, mOldUrl, mFollowMiniBean));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does it fall to
        // the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//表示按返回键
            if (mWebview == null) {
                return super.onKeyDown(keyCode, event);
            }
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//“推送到页面”方法
    public void refreshThis(EventBusTagPushShare eventBusTagPushShare) {
        if (eventBusTagPushShare == null) {
            return;
        }
        int tag1 = eventBusTagPushShare.tag1;
    }

    /**
     * Share result callbacks from Tencent; all three take no action.
     */
    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }
}
