/*
 * Gives each kind of app file its own folder named after that kind. The folder sits under
 * app-specific external storage when it is available and under internal files otherwise. It is
 * created if missing and returned with a trailing separator.
 */
package com.drasavia.health.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用各类文件的目录（应用专属的外部存储，不可用时用内部存储），返回的路径以 "/" 结尾
 */
public class XFileUtil {

    /** 拍照、裁剪的图片 */
    public static String getMatisseFileFolder(Context context) {
        return folder(context, "matisse");
    }

    /** 下载的安装包等文件 */
    public static String getMainApkFileFolder(Context context) {
        return folder(context, "apk");
    }

    /** 保存的图片（如二维码） */
    public static String getMainPicFileFolder(Context context) {
        return folder(context, "pic");
    }

    /** 录音文件 */
    public static String getAudioFileFolder(Context context) {
        return folder(context, "audio");
    }

    private static String folder(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        // getExternalFilesDir returns null when shared storage isn't available, so the folder
        // falls back to the internal files directory.
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
