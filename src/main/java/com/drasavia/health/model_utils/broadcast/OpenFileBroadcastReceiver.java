/*
 * Opens a downloaded file in another app when a broadcast carrying the file's path and MIME type
 * arrives, then clears the download notification. onReceive reads both extras and builds a
 * FileProvider content URI on Android 7.0 and later, or a plain file URI before that. It then
 * starts a view activity with read permission granted to the receiving app.
 */
package com.drasavia.health.model_utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drasavia.health.utils.notification.DownloadNotification;

import java.io.File;

public class OpenFileBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras must be non-empty; if either is missing, only a short toast appears and the
        // notification stays in place.
        String filePath = intent.getStringExtra("filePath");
        String fileType = intent.getStringExtra("fileType");
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileType)) {
            try {
                Uri uri;
                // From API 24 a raw file URI cannot be handed to another app, so the path is
                // wrapped by the FileProvider whose authority string must match the provider
                // declared for the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.drasavia.health.fileprovider", new File(filePath));
                } else {
                    uri = Uri.fromFile(new File(filePath));
                }
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.addCategory(Intent.CATEGORY_DEFAULT);
                // Read permission lets the target app open the content URI, and NEW_TASK is
                // required because a receiver's context is not an activity.
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.setDataAndType(uri, fileType);
                context.startActivity(intent1);
            } catch (Exception e) {
                Toast.makeText(context, "文件打开失败,路径为：" + filePath, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            // The notification is cancelled whether or not opening succeeded.
            DownloadNotification.cancel(context);
        } else {
            Toast.makeText(context, "无文件路径，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 使用内建的调用其他应用程序打开的方法
     *
     * @param type    文件类型
     */
    private void openFile(Context context, String fileUrl, String type) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.drasavia.health.fileprovider", new File(fileUrl).getParentFile());
        } else {
            uri = Uri.fromFile(new File(fileUrl));
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(uri, type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
