package com.zenlenix.graphic.compress;

import java.io.File;

/**
 * 压缩回调，都在主线程
 */
public interface OnCompressListener {
    /** 开始压缩 */
    void onStart();

    /** 压缩完成，file 为压缩后的图片 */
    void onSuccess(File file);

    /** 压缩失败 */
    void onError(Throwable e);
}
