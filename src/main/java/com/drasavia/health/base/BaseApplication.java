/*
 * Application entry point. At startup it sets the process-wide locale from the saved language,
 * turns logging on for debuggable builds, creates notification channels and pre-initializes
 * UMConfigure. Full SDK setup waits for initSDK. The static helpers read the server.url system
 * property on every call and rewrite web and OSS addresses to that server when it is set.
 * languageContext builds the locale-specific Context that BaseActivity uses in attachBaseContext.
 */
package com.drasavia.health.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.drasavia.health.R;
import com.drasavia.health.utils.Jlog;
import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.zenlenix.base.CommonApplication;

import java.util.Locale;

/**
 * 应用入口：保存的语言、通知渠道、调试开关、服务器设置、第三方 SDK 初始化
 */
public class BaseApplication extends CommonApplication {
    private static final String TAG = "BaseApplication";
    //友盟
    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String UMENG_CHANNEL = "official";

    /**
     * Set in onCreate after super.onCreate; getInstance returns null before that.
     */
    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // 应用保存的语言，Application 取的字符串（如 CommonCallback2 的提示）也随之切换
        Configuration config = getResources().getConfiguration();
        // Uses the same locale mapping as languageContext, applied to the application's own
        // resources at startup.
        config.setLocale(savedLocale(this));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // Logging follows the debuggable flag of the installed package, not a build constant.
        Jlog.INSTANCE.needShowLog(isInDebugMode());
        // 通知渠道（Const.NOTIFITION_*）：Android 8 起通知只发到已建的渠道，如下载通知用 NOTIFITION_DEFAULT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every start; creating a channel id that already exists keeps the user's
            // settings for that channel.
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.createNotificationChannel(new NotificationChannel(Const.NOTIFITION_HIGH, getString(R.string.notification_channel_high), NotificationManager.IMPORTANCE_HIGH));
            nm.createNotificationChannel(new NotificationChannel(Const.NOTIFITION_DEFAULT, getString(R.string.notification_channel_default), NotificationManager.IMPORTANCE_DEFAULT));
            nm.createNotificationChannel(new NotificationChannel(Const.NOTIFITION_LOW, getString(R.string.notification_channel_low), NotificationManager.IMPORTANCE_LOW));
        }
        // 预初始化不采集数据，用户同意协议后由 initSDK 正式初始化
        UMConfigure.preInit(this, UMENG_APPKEY, UMENG_CHANNEL);
    }

    /**
     * 调试包（debuggable）使用测试环境的地址与 OSS 目录
     */
    public boolean isInDebugMode() {
        // A bit test on the package flags; true only when FLAG_DEBUGGABLE is set.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 用户同意协议并登录后初始化第三方 SDK：友盟统计、X5 内核、微信
     */
    public void initSDK() {
        // The grant is submitted before init, so full collection starts only once this method is
        // called.
        UMConfigure.submitPolicyGrantResult(this, true);
        UMConfigure.init(this, UMENG_APPKEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The callbacks only log; nothing waits for the X5 core to finish loading.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Jlog.INSTANCE.i(TAG, "X5 内核: " + isX5);
            }
        });
        WXAPIFactory.createWXAPI(this, Const.WECHAT_APPID, true).registerApp(Const.WECHAT_APPID);
    }

    /**
     * 服务器设置：系统属性 server.url（如 http://127.0.0.1:8080），只在这里读取。
     * 设置后，网络请求、OSS 与网页都改用这台服务器，不再用代码里的地址。
     *
     * @return 去掉结尾 "/" 的地址；未设置时为 null
     */
    public static String getServerUrl() {
        // Read fresh on every call with no caching, so setting or clearing the property takes
        // effect at the next call.
        String url = System.getProperty("server.url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Only one trailing slash is removed, so a value ending in two slashes keeps one.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 网页地址：设置了服务器时，自有网页域名（health-app.example）改为这台服务器，路径与参数不变
     */
    public static String webUrl(String url) {
        String server = getServerUrl();
        // With no server, or a null url, the input is returned unchanged. The pattern matches http
        // or https and any number of subdomain labels. The host must end at a slash, question
        // mark, hash or the end of the string, so a longer host that merely contains the domain is
        // not rewritten. Only the scheme and host are replaced.
        return server == null || url == null ? url : url.replaceFirst("^https?://([\\w-]+\\.)*health-app\\.example(?=[/?#]|$)", server);
    }

    /**
     * OSS 文件的公开地址：设置了服务器时为上传到的 {server.url}/{bucket}/{key}（见 AliOssUtil），否则为代码里的域名 host + key
     */
    public static String ossUrl(String host, String key) {
        String server = getServerUrl();
        // Example: with a server set, key a/b.png becomes {server}/{Const.BUCKET}/a/b.png and host
        // is ignored. Without a server, the result is host followed directly by key, with no
        // separator added.
        return server == null ? host + key : server + "/" + Const.BUCKET + "/" + key;
    }

    /**
     * 按保存的 app 语言（-1 跟随系统，0 简体中文，1 英文）返回对应的 Context
     */
    public static Context languageContext(Context context) {
        // The configuration is copied so that setLocale does not change the base context's own
        // Configuration object.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(savedLocale(context));
        Context languageContext = context.createConfigurationContext(config);
        // 语言设置页就地改过共用的 Resources 配置，同一配置缓存的 Resources 可能仍是上次的语言，再按保存的语言更新
        languageContext.getResources().updateConfiguration(config, languageContext.getResources().getDisplayMetrics());
        // Application 取的字符串（如 CommonCallback2 的提示）也随保存的语言切换
        Context app = context.getApplicationContext();
        app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
        return languageContext;
    }

    /**
     * 保存的 app 语言：-1 跟随系统，0 简体中文（默认），1 英文
     */
    public static int savedLanguage(Context context) {
        return SPreferencesUtil.getInstance(context).getAppLanguage();
    }

    private static Locale savedLocale(Context context) {
        int language = savedLanguage(context);
        // Any stored value other than 0 or 1 falls back to Locale.getDefault().
        return language == 0 ? Locale.SIMPLIFIED_CHINESE : language == 1 ? Locale.ENGLISH : Locale.getDefault();
    }
}
