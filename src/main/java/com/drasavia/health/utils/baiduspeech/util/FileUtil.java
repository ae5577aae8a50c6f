/*
 * Helpers that create a directory path and read or copy files bundled as Android assets through
 * the AssetManager the caller passes in. Reading text swallows I/O errors and returns an empty
 * string, while copying lets them reach the caller.
 */
package com.drasavia.health.utils.baiduspeech.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static boolean makeDir(String dirPath) {
        File file = new File(dirPath);
        // exists() is also true for a plain file, so any existing path returns true without a
        // directory check; otherwise mkdirs also creates missing parents.
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * @param assetManager asset manager
     * @param assetsName   assets name
     * @return String content, or an empty string when reading fails
     */
    public static String getContentFromAssetsFile(AssetManager assetManager, String assetsName) {
        String content = "";
        try {
            InputStream is = assetManager.open(assetsName);
            // The buffer is sized by available() and read into once before it is decoded.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // An unknown charset name raises UnsupportedEncodingException, an IOException, which
            // is caught below like a read failure.
            content = new String(buffer, "utf8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static boolean copyFromAssets(AssetManager assetManager, String assetsFileName, String targetPath, boolean coverExists) throws IOException {
        File file = new File(targetPath);
        // Copies when overwriting is asked for or the target is absent; for example, coverExists
        // false with an existing file returns false and leaves the file untouched.
        if (coverExists || (!coverExists && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = assetManager.open(assetsFileName);
                // Truncates an existing target, and the parent directory must already exist.
                fos = new FileOutputStream(targetPath);
                byte[] buffer = new byte[1024];
                int count = 0;
                // read gives -1 only at end of stream, which ends the loop.
                while ((count = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, count);
                }
                return true;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                }
            }
        }
        return false;
    }

}
