/*
 * Turns a file or content Uri picked from a web page into a readable local path. A file Uri gives
 * its path directly. A content Uri first tries the media DATA column, and otherwise its content is
 * copied into the cache directory.
 */
package com.drasavia.health.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 网页选择文件：把选中文件的 Uri 换成本地路径
 */
public class FileUtilsH5 {

    /**
     * file:// 直接取路径；content:// 先查媒体库的路径，查不到时复制到缓存目录再返回该路径
     *
     * @return 本地路径，取不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources skips close when query returns null, so the null check below is
        // enough.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A DATA path is returned only if this app can read it; otherwise the copy below
                // is used.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // 没有 DATA 列时改为复制
        }
        // Each copy gets a new file named by the current time in millis.
        File out = new File(context.getCacheDir(), "h5_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
