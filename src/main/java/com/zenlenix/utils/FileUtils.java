/*
 * Finds the app's private storage folder, using external storage when it is available and internal
 * storage otherwise.
 */
package com.zenlenix.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录
 */
public class FileUtils {

    /**
     * 应用的主目录（外部存储上应用专属目录，不可用时用内部目录），如下载的安装包放在这里
     */
    public static String getAppMainFolder(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
