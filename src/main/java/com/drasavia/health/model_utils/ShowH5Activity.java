/*
 * Shows a web page in the Tencent X5 WebView, with a title bar, a progress bar, a share popup and
 * QR-code recognition on long-pressed images. initialization reads the launch extras, registers
 * with EventBus and loads the stored user. bindEvent builds both popups, and doMoreInOnCreate
 * configures the web view and loads mUrl. Page callbacks keep mPageUrl, mUrl, mTitle and the
 * off-site tip current. A JavaScript bridge reads mPageUrl so it acts only while the page is on
 * one of the two app hosts. Share results from the Tencent callbacks or from EventBus close the
 * share popup. onDestroy tears down the web view, the popups and the EventBus registration.
 */
package com.drasavia.health.model_utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenlenix.utils.GlideApp;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.utils.Jlog;
import com.zenlenix.utils.JsonUtils;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_utils.service.DownloadService;
import com.drasavia.health.utils.common.EventBusTagPushShare;
import com.drasavia.health.utils.notification.MqttPushNotification;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.view.pop.QrCodeInfoPop;
import com.drasavia.health.utils.view.pop.ShareH5Pop;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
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

/**
 * ================================================
 * 显示h5 界面
 * ================================================
 */
@Deprecated
public class ShowH5Activity extends BaseActivity implements View.OnClickListener, IUiListener {

    private static final String TAG = "ShowH5Activity";

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.show_h5_webview)
    WebView mWebview;
    @BindView(R.id.show_h5_tv_tips)
    TextView mTvTips;
    private String mTitle = "";
    private String mUrl = "";
    private String mShareUrl = "";
    private String mContent = "";
    /**
     * This image goes with every share, from the menu and from both bridge share methods.
     */
    private String mImg = "http://cdn.health-app.example/apk/health_logo_120.png";
    private ShareH5Pop mShareH5Pop;
    /**
     * This flag only decides whether the menu icon shows the share image. The menu click handler
     * does not read it.
     */
    private boolean mShare;
    private QrCodeInfoPop mQrCodeInfoPop;
    private User mUserInfo;
    /**
     * The web view client writes this field and the bridge methods read it. Bridge calls can run
     * off the main thread, which is why the field is volatile.
     */
    private volatile String mPageUrl = "";

    /**
     * Starts the screen without a request code. Passing null or empty content keeps the default
     * tips string set in initialization.
     */
    public static void goIntent(Context context, String title, String url, String shareUrl, String content,boolean share) {
        Intent intent = new Intent(context, ShowH5Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("content", content);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_show_h5);
    }

    @Override
    protected void initialization() {
        // The default content is set first so that an empty content extra leaves it in place.
        mContent = getString(R.string.mafa_tips);
        // Cancels the push notification with id 5.
        MqttPushNotification.cancel(this, 5);
        // This registration is needed for refreshThis to receive events, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        // The raw extra passes through BaseApplication.webUrl. The result, not the raw extra, is
        // what isMafaUrl checks and what the web view loads.
        mUrl = BaseApplication.webUrl(intent.getStringExtra("url"));
        mShareUrl = intent.getStringExtra("shareUrl");
        if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
            mContent = intent.getStringExtra("content");
        }
        mShare = intent.getBooleanExtra("share",false);

        mProgressbar.setProgress(0);
        mBarTvTitle.setText(mTitle);


        // finish() lets the rest of initialization run; BaseActivity then skips bindEvent and
        // doMoreInOnCreate, so the web view gets no load call with the empty URL.
        if (TextUtils.isEmpty(mUrl)) {
            showToast(getString(R.string.access_address_is_empty));
            finish();
        }

        mBarIvBack.setImageResource(R.mipmap.ic_close);
        if (mShare){
            mBarIvMenu1.setImageResource(R.mipmap.ic_share);
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The user is read once here. getUserInfo and openShare2 both read from this object.
        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mShareH5Pop = new ShareH5Pop(this, this, mBarIvBack, this, new ShareH5Pop.OnShareListener() {
            @Override
            public void errorMsg(String s) {
                showToast(s);
            }
        });
        mQrCodeInfoPop = new QrCodeInfoPop(this, this, mBarIvBack, new QrCodeInfoPop.OnClickListener() {
            @Override
            public void onClick(int type, String result) {
                // Type 1 reports saving an image, where result is the saved location and an empty
                // result means the save failed. Any other type treats result as decoded text and
                // opens it in a new page only if it looks like a web URL.
                if (type == 1) {
                    //保存到本地
                    if (TextUtils.isEmpty(result)) {
                        showToast(getString(R.string.save_failed));
                    } else {
                        showToast(getString(R.string.Image_saved_to) + result + getString(R.string.folder));
                    }
                } else {
                    //跳转到网页界面
                    //判断是否为链接
                    if (Patterns.WEB_URL.matcher(result).matches() || URLUtil.isValidUrl(result)) {
                        //跳转到h5界面
                        ShowH5Activity.goIntent(ShowH5Activity.this, "Web page", result, null, "", false);
                    } else {
                        showToast(getString(R.string.non_web_address));
                    }
                }
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        initWebview();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK first. Request 10100 with result code 10103, 10104
        // or 11103 also goes through handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                //分享回调需要在这里处理一下
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                //分享
                if (mShareH5Pop != null) {
                    // With no shareUrl, the share link falls back to mUrl, which onPageFinished
                    // keeps set to the last finished page.
                    mShareH5Pop.showPop(mTitle, mContent, mImg, TextUtils.isEmpty(mShareUrl) ? mUrl : mShareUrl);
                }
                break;
        }
    }


    /**
     * Builds one string with the current index and the title, original URL and URL of each history
     * entry, and logs it at error level. An empty list logs nothing.
     */
    private void showH5History() {
        WebBackForwardList list = mWebview.copyBackForwardList();
        if (list.getSize() >= 1) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("\nCurrentIndex：" + list.getCurrentIndex());
            for (int i = 0; i < list.getSize(); i++) {
                WebHistoryItem item = list.getItemAtIndex(i);
                stringBuffer.append("\n\nindex：" + i + "\nTitle：" + item.getTitle() + "\nOriginalUrl：" + item.getOriginalUrl() + "\nlUrl：" + item.getUrl());
            }
            Jlog.e(TAG, "堆栈历史：" + stringBuffer.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // Each teardown step runs inside try, so any failure still reaches super.onDestroy in
        // finally. The clients are cleared before destroy, and mWebview is set to null, which the
        // callbacks and onKeyDown check for.
        try {
            if (mWebview != null) {
                mWebview.stopLoading();
                mWebview.clearCache(true);
                mWebview.setWebChromeClient(null);
                mWebview.setWebViewClient(null);
                mWebview.setDownloadListener(null);
                mWebview.clearHistory();
                mWebview.destroy();
                mWebview = null;
            }
            if (mShareH5Pop != null) {
                mShareH5Pop.dimmiss();
            }

            if (mQrCodeInfoPop != null) {
                mQrCodeInfoPop.activityDestroy();
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    //设置X5视频播放参数
    private void intX5Video() {
        // These keys reach the X5 extension through invokeMiscMethod under the name
        // "setVideoParams".
        Bundle bundle = new Bundle();
        bundle.putBoolean("standardFullScreen", false);//false表示X5全屏
        bundle.putBoolean("supportLiteWnd", false);//false：关闭小窗
        bundle.putInt("DefaultVideoScreen", 1);//1：以页面内开始播放
        mWebview.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);
    }

    private boolean isMafaUrl(String url) {
        // Returns true only for an http or https URL (any case) whose host matches, ignoring case,
        // the host of either base address after BaseApplication.webUrl maps it. "about:blank" has
        // no host and a "javascript:" URL has a non-http scheme, so both return false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return Uri.parse(BaseApplication.webUrl("https://www.health-app.example/")).getHost().equalsIgnoreCase(host) ||
                Uri.parse(BaseApplication.webUrl("https://beta.health-app.example/")).getHost().equalsIgnoreCase(host);
    }

    private void initWebview() {
        WebSettings webSettings = mWebview.getSettings();
        //允许与JavaScript交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //只对自家页面开放js调用接口
        if (isMafaUrl(mUrl)) {
            // The bridge is added only if the starting URL passes isMafaUrl. It then stays for
            // every later page, which is why each bridge method checks mPageUrl again.
            mWebview.addJavascriptInterface(new JavaScriptinterface(this), "mafa_app");
        }

        //设置H5的页面回调
        mWebview.setWebChromeClient(new WebChromeClient() {
            //页面标题接收
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (mBarTvTitle == null || TextUtils.isEmpty(s)) {
                    return;
                }
                // The page title replaces mTitle, so later shares use the loaded page's title.
                mTitle = s;
                mBarTvTitle.setText(s);
            }

            //页面进度监听
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (mProgressbar == null) {
                    return;
                }
                // At 100 the bar hides. Any lower value shows it again, so each new navigation
                // brings it back.
                if (i == 100) {//加载完成
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    mProgressbar.setVisibility(View.VISIBLE);
                    mProgressbar.setProgress(i);
                }
            }
        });

        //显示h5 页面
        mWebview.setWebViewClient(new WebViewClient() {

            //页面跳转监听
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning true cancels the navigation. A URL containing neither "http" nor
                // "https" shows the tip and stays on the current page, for example "tel:123". Any
                // URL containing "http" anywhere loads in the web view.
                boolean click = true; // false  webview 加载， true 不加载
                //非http链接不加载，显示提示
                if (!s.contains("http") && !s.contains("https")) {
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setText(getString(R.string.no_mafa_url_tips));
                    click = true;
                } else {
                    click = false;
                }
                return click;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // The URL is recorded before super runs, so bridge checks see the new page as soon
                // as it starts loading.
                mPageUrl = s;
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mWebview == null) {
                    return;
                }
                // The tip shows for any finished page off the two app hosts and hides on them.
                // mUrl then becomes that page.
                if (isMafaUrl(s)) {
                    mTvTips.setVisibility(View.GONE);
                } else {
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setText(getString(R.string.no_mafa_url_tips));
                }
                mUrl = s;

            }
        });

        //文件下载监听
        mWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // url is the download address, s2 the content disposition and s3 the MIME type.
                // Only url and s3 are required.
                if (url == null || s3 == null) {
                    showToast(getString(R.string.file_address_or_format_error));
                    return;
                }

                if (mWebview == null) {
                    return;
                }

                String fileName = "";
                //从Content-Disposition中获取文件名
                if (!TextUtils.isEmpty(s2)) {
                    // index must be greater than 0, so a header that starts with "filename" yields
                    // no name. Otherwise the name is the text after "filename" and two more
                    // characters.
                    int index = s2.indexOf("filename");
                    if (index > 0) {
                        fileName = s2.substring(index + "filename".length() + 2, s2.length());
                    }
                }

                DownloadService.goIntent(
                        ShowH5Activity.this,
                        TextUtils.isEmpty(fileName) || fileName.length() > 200 ? getString(R.string.web_page_file) : fileName,
                        url, s3);
            }
        });


        //长按图片识别图片中二维码,识别后进行h5 界面跳转
        mWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only an image, or a link wrapping an image, with a non-empty extra is handled.
                // The extra holds the image URL.
                WebView.HitTestResult result = mWebview.getHitTestResult();
                if (null == result) {
                    return false;
                }
                if (TextUtils.isEmpty(result.getExtra())) { //getExtra()获取当前点击图片链接
                    return false;
                }

                int type = result.getType();
                //只处理图片及图片链接
                if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return false;
                }
                String imgUrl = result.getExtra();

                //识别二维码跳转
                GlideApp.with(ShowH5Activity.this)
                        .asBitmap()
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(final Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                                //显示二维码识别弹窗
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mQrCodeInfoPop.showPop(bitmap);
                                    }
                                });

                                return false;
                            }
                        })
                        .load(imgUrl)
                        .submit();

                return true;
            }
        });
        // mPageUrl is set before loading, so bridge checks see the target URL even before
        // onPageStarted fires.
        mPageUrl = mUrl;
        mWebview.loadUrl(mUrl);
    }

    @Override
    public void onComplete(Object o) {
        // onComplete, onError and onCancel all just close the share popup.
        if (mShareH5Pop != null) {
            mShareH5Pop.dimmiss();
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (mShareH5Pop != null) {
            mShareH5Pop.dimmiss();
        }
    }

    @Override
    public void onCancel() {
        if (mShareH5Pop != null) {
            mShareH5Pop.dimmiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history before closing the screen. Once onDestroy has nulled
        // mWebview, Back falls through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebview == null) {
                return super.onKeyDown(keyCode, event);
            }
            //判断webview是否可以后退
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 分享结果回调，关闭分享弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagPushShare tagPush) {
        if (tagPush == null) return;
        // Both the success tag and the error tag close the share popup. A null event is ignored.
        switch (tagPush.tag1) {
            case EventBusTagPushShare.SHARE_SUCCESS:
                if (mShareH5Pop != null) {
                    mShareH5Pop.dimmiss();
                }
                break;
            case EventBusTagPushShare.SHARE_ERROR:
                if (mShareH5Pop != null) {
                    mShareH5Pop.dimmiss();
                }
                break;
            default:
                break;
        }
    }


    //js 调用本地方法
    public class JavaScriptinterface {
        /**
         * Page script reaches this object as "mafa_app". Every method first checks onMafaPage, so
         * calls from off-site pages do nothing or return null.
         */
        Context context;

        @JavascriptInterface
        public void submitStatus(boolean jumpover, String success) {
            if (!onMafaPage()) {
                return;
            }
            // Shows the text the page passes in. jumpover set to true also closes the screen.
            showToast(success);
            if (jumpover) {
                finish();
            }

        }

        @JavascriptInterface
        public String getUserInfo(){
            if (!onMafaPage()) {
                return null;
            }
            // Returns JSON with a fixed role of "0" and the stored user's name, sex, birthday,
            // photo URL, token and pid.
            Map<String, Object> map = new HashMap<>();
            map.put("role","0");
            map.put("name",mUserInfo.getName());
            map.put("sex",mUserInfo.getSex());
            map.put("birthday",mUserInfo.getBirthday());
            map.put("photoUrl",mUserInfo.getPhotoUrl());
            map.put("token",mUserInfo.getToken());
            map.put("pid",mUserInfo.getPid());
            return JsonUtils.INSTANCE.toJson(map);
        }

        @JavascriptInterface
        public void openShare() {
            if (mShareH5Pop != null && onMafaPage()) {
                // Bridge calls can arrive off the main thread, so the popup is shown through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mShareH5Pop.showPop(mTitle, mContent, mImg,
                                TextUtils.isEmpty(mShareUrl) ? mUrl : mShareUrl);
                    }
                });
            }
        }

        @JavascriptInterface
        public void openShare2(String url){
            if (mShareH5Pop != null && onMafaPage()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses a title made from the user's name plus fixed text, a fixed
                        // description and the URL the page passes in, instead of the screen's own
                        // share fields.
                        String _title=mUserInfo.getName() + "的房颤诱因报告";
                        String _content="HealthApp房颤诱因趣味测试，健康打卡15天，让我们告诉您和房颤的距离/谁是那个让你'心动'的Ta，更有机会赢取华为手环！";
                        mShareH5Pop.showPop(_title, _content, mImg,url);
                    }
                });
            }
        }


        public JavaScriptinterface(Context c) {
            context = c;
        }

        private boolean onMafaPage() {
            // Checks mPageUrl rather than mUrl, because mUrl changes only when a page finishes
            // loading while mPageUrl changes as soon as one starts.
            return isMafaUrl(mPageUrl);
        }
    }
}
