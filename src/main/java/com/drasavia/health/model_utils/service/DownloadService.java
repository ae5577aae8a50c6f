/*
 * Downloads one file at a time from a URL and saves it under the main APK folder as fileName plus
 * an extension derived from the type extra, then opens it with a matching MIME type. goIntent
 * passes fileName, url and type. onStartCommand turns new starts away while downloadCount is
 * positive, maps type to an extension and MIME type, and calls downloadFile. The OkGo callbacks
 * drive a progress notification; on success they post a completion notification that opens the
 * file through OpenFileBroadcastReceiver, open the file directly via show, and stop the service.
 * mFileName, mType and mfileType are shared between start handling and the callbacks, so they must
 * be set before downloadFile runs.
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
import com.drasavia.health.utils.Jlog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.drasavia.health.model_utils.broadcast.OpenFileBroadcastReceiver;
import com.drasavia.health.utils.XFileUtil;
import com.drasavia.health.utils.notification.DownloadNotification;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadService extends BaseService {
    public final static String TAG = DownloadService.class.getSimpleName();

    private PendingIntent mPendingIntent;
    private String mFileName = "";
    /**
     * Starts as the raw type extra and is overwritten with the chosen extension, such as .pdf,
     * which downloadFile appends to mFileName.
     */
    private String mType = "";
    /**
     * MIME type matching mType, used both for the open-file broadcast and for show.
     */
    private String mfileType = "";
    /**
     * Number of downloads started by this service instance; it is set to 0 in onCreate and raised
     * by downloadFile, and any positive value makes onStartCommand reject new requests.
     */
    private int downloadCount;

    public static void goIntent(Context mContext,String fileName, String downloadUrl,String type) {
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("url", downloadUrl);
        intent.putExtra("type", type);
        mContext.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadCount = 0;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Once a download has started here, later starts only show a busy toast and leave the
        // running download and the shared fields untouched.
        if (downloadCount > 0){
            showToast("下载中，请稍后");
            return super.onStartCommand(intent, flags, startId);
        }

        if (intent != null) {
            // Wraps the start intent as the tap target for the progress notifications;
            // FLAG_CANCEL_CURRENT replaces any earlier one with request code 0.
            mPendingIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            String mUrl = intent.getStringExtra("url");
            mFileName = intent.getStringExtra("fileName");
            mType = intent.getStringExtra("type");
            // A missing type or URL stops the service without starting a download.
            if (TextUtils.isEmpty(mType) || TextUtils.isEmpty(mUrl)) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            // Types are matched by suffix, checked in this order, so "report.docx" ends with docx
            // but not doc and becomes .docx with the Word OpenXML MIME type. Only mp4 is matched
            // in upper case as well.
            if (mType.endsWith("mp4") || mType.endsWith("MP4")){
                mType = ".mp4";
                mfileType = "video/mp4";
            }else {
                if (mType.endsWith("doc")){
                    mType = ".doc";
                    mfileType = "application/msword";
                }else if (mType.endsWith("docx")){
                    mType = ".docx";
                    mfileType = "application/vnd.openxmlformats-officedocument" +
                            ".wordprocessingml.document";
                }else if (mType.endsWith("ppt")){
                    mType = ".ppt";
                    mfileType = "application/vnd.ms-powerpoint";
                }else if (mType.endsWith("pptx")){
                    mType = ".pptx";
                    mfileType = "application/vnd.openxmlformats-officedocument" +
                            ".presentationml.presentation";
                }else if (mType.endsWith("xls")){
                    mType = ".xls";
                    mfileType = "application/vnd.ms-excel";
                }else if (mType.endsWith("xlsx")){
                    mType = ".xlsx";
                    mfileType = "application/vnd.openxmlformats-officedocument" +
                            ".spreadsheetml.sheet";
                }else if (mType.endsWith("pdf")){
                    mType = ".pdf";
                    mfileType = "application/pdf";
                }else if (mType.endsWith("txt")){
                    mType = ".txt";
                    mfileType = "text/plain";
                }
                else if (mType.endsWith("application/vnd.android.package-archive")) {
                    mType = ".apk";
                    mfileType = "application/vnd.android.package-archive";
                } else {
                    mType = ".jpg";
                    mfileType = "image/jpeg";
                }
            }

            downloadFile(mUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void downloadFile(String downloadUrl) {
        // Raised before the request starts, so a second start arriving during the download is
        // rejected by onStartCommand.
        downloadCount += 1;

        // Any earlier file with the same name is deleted before the download writes there. The
        // folder string and file name are joined with no separator added.
        File file = new File(XFileUtil.getMainApkFileFolder(this) + mFileName + mType);
        if (file.exists()) {
            file.delete();
        }
        GetRequest getRequest = OkGo.get(downloadUrl)
                .cacheKey(null)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this);
        getRequest.execute(new FileCallback(XFileUtil.getMainApkFileFolder(this), mFileName + mType) {  //文件下载时，需要指定下载的文件目录和文件名
            int mProgress;

            @Override
            public void onBefore(BaseRequest request) {
                showToast("开始下载，可在通知栏查看进度");
                DownloadNotification.notify(getApplicationContext(), "正在下载", mFileName, 0, mPendingIntent, false);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                //这里回调下载进度
                mProgress = (int) (progress * 100);

                Jlog.i(TAG, "progress:" + mProgress);

                // Progress from 0 to 1 becomes a truncated percent, so 0.457 shows 45; at 100 the
                // progress notification is removed before onSuccess posts the completion one.
                if (mProgress < 100) {
                    DownloadNotification.notify(getApplicationContext(), "正在下载", mFileName, mProgress, mPendingIntent, false);
                } else {
                    DownloadNotification.cancel(DownloadService.this);
                }
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                //文件下载成功,file即为文件 ;  通知并打开文件
                String path = file.getPath();
                // The completion notification opens the file through OpenFileBroadcastReceiver
                // with path and MIME type as extras; request code 9971 with FLAG_UPDATE_CURRENT
                // reuses one broadcast PendingIntent and refreshes its extras each time.
                Intent intent = new Intent(DownloadService.this,OpenFileBroadcastReceiver.class);
                intent.putExtra("filePath",path);
                intent.putExtra("fileType",mfileType);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(DownloadService.this,9971,intent,PendingIntent.FLAG_UPDATE_CURRENT);
                DownloadNotification.notify(getApplicationContext(), "下载完成,点击打开", mFileName, 100, pendingIntent, true);
                // The file is also opened at once; show cancels the notification only after the
                // viewer starts, so the tap-to-open notification stays only when opening fails.
                show(path,mfileType);
                stopSelf();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                //文件下载失败
                DownloadNotification.cancel(DownloadService.this);
                // Failure removes the progress notification and stops the service.
                showToast("下载失败");
                stopSelf();
            }
        });

    }
    /**
     * Opens the file in whichever viewer handles fileType, using a FileProvider content URI from
     * Android N on and a file URI before. Read permission and NEW_TASK are added because the
     * activity is started from a Service.
     */
    private void show(String path, String fileType) {
        try {
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(this, "com.drasavia.health.fileprovider", new File(path));

            } else {
                contentUri = Uri.fromFile(new File(path));
            }
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.setDataAndType(contentUri, fileType);
            startActivity(viewIntent);
            DownloadNotification.cancel(DownloadService.this);
        } catch (Exception e) {
            showToast("文件打开失败,路径为：" + path);
            e.printStackTrace();
        }
    }


}
