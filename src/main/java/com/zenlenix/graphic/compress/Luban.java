/*
 * Compresses one image file per instance: getInstance, putGear, load and setCompressListener
 * configure it, and launch runs compress on a new thread. compress reads the bounds, decodes with
 * a power-of-two sample size, scales down to the gear's maximum long side and writes a JPEG into
 * the cache directory. onStart runs on the caller's thread before the work starts; onSuccess or
 * onError is posted to the main looper.
 */
package com.zenlenix.graphic.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：在后台线程解码、按档位缩小、以 JPEG 写入缓存目录，结果回调到主线程。
 * 档位越高压得越小：1 档长边不超过 1920、质量 85；2 档 1600、75；3 档 1280、60。
 */
public class Luban {
    private static final int[] MAX_SIDE = {1920, 1600, 1280};
    private static final int[] QUALITY = {85, 75, 60};

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mGear = 1;
    private File mFile;
    private OnCompressListener mListener;

    private Luban(Context context) {
        mContext = context.getApplicationContext();
    }

    /** 每次压缩用一个新的实例 */
    public static Luban getInstance(Context context) {
        return new Luban(context);
    }

    /** 档位 1..3 */
    public Luban putGear(int gear) {
        // Must be 1..3, because compress indexes MAX_SIDE and QUALITY with gear - 1.
        mGear = gear;
        return this;
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        mListener = listener;
        return this;
    }

    public void launch() {
        launch(0);
    }

    /**
     * @param index 同时压缩多张时的序号，用于区分输出文件
     */
    public void launch(final int index) {
        mListener.onStart();
        new Thread(() -> {
            try {
                File out = compress(index);
                mMainHandler.post(() -> mListener.onSuccess(out));
            } catch (Throwable e) {
                mMainHandler.post(() -> mListener.onError(e));
            }
        }, "luban").start();
    }

    private File compress(int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not an image: " + mFile);
        }
        int maxSide = MAX_SIDE[mGear - 1];
        // 先按 2 的幂采样解码，再精确缩放到长边不超过 maxSide
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Keeps doubling while one more halving still reaches maxSide: a 4000px side at gear 1
        // (1920) stops at 2, decoding about 2000px, which the exact scale below brings to 1920.
        while (longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getPath(), options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + mFile);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSide) {
            float scale = (float) maxSide / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // Timestamp plus index keeps file names apart when several launches finish in the same
        // millisecond.
        File out = new File(mContext.getCacheDir(), "luban_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY[mGear - 1], stream);
        } finally {
            // Recycled in finally, so the bitmap is freed even if opening or writing the file
            // fails.
            bitmap.recycle();
        }
        return out;
    }
}
