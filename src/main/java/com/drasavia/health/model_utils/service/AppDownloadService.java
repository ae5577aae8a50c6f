/*
 * Downloads an APK from a URL given in the start intent into the app's main folder, shows progress
 * in a notification, then launches the package installer on the saved file. goIntent starts the
 * service, and onStartCommand reads the url extra and either stops the service or starts an OkGo
 * GET whose callbacks update or cancel the notification. On success the callbacks install the file
 * and stop the service. mPendingIntent is shared: it starts as an activity intent wrapping the
 * start intent, and installApk replaces it with the install intent before the final notification
 * is posted.
 */
package com.drasavia.health.model_utils.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.zenlenix.base.BaseService;
import com.zenlenix.utils.FileUtils;
import com.drasavia.health.utils.Jlog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.drasavia.health.R;
import com.drasavia.health.utils.notification.DownloadNotification;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class AppDownloadService extends BaseService {
    public final static String TAG = AppDownloadService.class.getSimpleName();

    /**
     * Passes the URL in the url extra; nothing checks it here, and an empty one makes
     * onStartCommand stop the service.
     */
    public static void goIntent(Context mContext, String downloadUrl) {
        Intent intent = new Intent(mContext, AppDownloadService.class);
        intent.putExtra("url", downloadUrl);
        mContext.startService(intent);
    }

    private PendingIntent mPendingIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // Wraps the received intent so the progress notifications have a tap target;
            // FLAG_CANCEL_CURRENT drops any earlier activity PendingIntent with request code 0.
            mPendingIntent = PendingIntent.getActivity(AppDownloadService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            String mUrl = intent.getStringExtra("url");
            if (TextUtils.isEmpty(mUrl)) {
                stopSelf();
            } else {
                downloadApk(mUrl);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadApk(String downloadUrl) {

        // No cache key plus NO_CACHE makes every start fetch the file again instead of reading a
        // cached response.
        GetRequest getRequest = OkGo.get(downloadUrl)
                .cacheKey(null)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE);
        getRequest.execute(new FileCallback(FileUtils.getAppMainFolder(this), "android_mafa_health.apk") {  //文件下载时，需要指定下载的文件目录和文件名
            int mProgress;
            int mCurProgress = 0;

            @Override
            public void onBefore(BaseRequest request) {
                DownloadNotification.notify(getApplicationContext(), "正在下载", getString(R.string.app_name), 0, mPendingIntent, false);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                //这里回调下载进度
                mProgress = (int) (progress * 100);

                // progress runs from 0 to 1 and the cast truncates it to a whole percent, so 0.457
                // gives 45.
                Jlog.i(TAG, "progress:" + mProgress);

                // Below 100 the notification is refreshed with the percent; at 100 it is removed,
                // and onSuccess posts the completion notification.
                if (mProgress < 100) {
                    DownloadNotification.notify(getApplicationContext(), "正在下载", getString(R.string.app_name), mProgress, mPendingIntent, false);
                } else {
                    DownloadNotification.cancel(AppDownloadService.this);
                }
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                //文件下载成功,file即为文件 ;  通知安装
                showToast("开始安装");
                // Installing first matters because installApk stores the install intent in
                // mPendingIntent, which the completion notification below then uses as its tap
                // target.
                installApk(AppDownloadService.this, file.getPath());

                DownloadNotification.notify(getApplicationContext(), "下载完成", getString(R.string.app_name), 100, mPendingIntent, true);
                stopSelf();
            }

            // On failure the progress notification is removed and the user is told to retry or use
            // an app store.
            @Override
            public void onError(Call call, Response response, Exception e) {
                //文件下载失败
                DownloadNotification.cancel(AppDownloadService.this);

                showToast("下载失败,请重试或在应用商店下载");
            }
        });

    }

    /**
     * Opens the system package installer on the file at filepath, using a content URI on API 24
     * and above and a plain file URI below that.
     */
    public void installApk(Context mContext, String filepath) {
        File file = new File(filepath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // From API 24 a file URI cannot be handed to another app, so a FileProvider content URI is
        // used and read access is granted to the installer.
        if (Build.VERSION.SDK_INT >= 24) {//判断版本大于等于7.0
            // "com.drasavia.health.fileprovider"即是在清单文件中配置的authorities
            data = FileProvider.getUriForFile(mContext, "com.drasavia.health.fileprovider", file);// 此方法返回的是content类型的uri
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {

            data = Uri.fromFile(file);

        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from a Service context rather than
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Replaces the shared pending intent so that notifications posted afterwards open the
        // installer.
        mPendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        mContext.startActivity(intent);

    }
}
