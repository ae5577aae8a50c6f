/*
 * Writes a Bitmap to a file, and decodes a resource at an optional fixed size.
 */
package com.zenlenix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 保存图片到 path（.png 存 PNG，其余存 JPEG），并通知媒体库
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // The mkdirs result is ignored; if a folder cannot be made, opening the stream fails and
        // the method returns false.
        file.getParentFile().mkdirs();
        // The extension check ignores case, so photo.PNG is saved as PNG; the quality of 100
        // matters only for JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return true;
    }

    /**
     * 从资源解码图片；宽高大于 0 时缩放到该尺寸，为 0 时保持原尺寸
     */
    public static Bitmap decodeFromDrawable(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Gives exactly width by height, so a different aspect ratio stretches the image.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
