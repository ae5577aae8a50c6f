package com.zenlenix.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide图片加载框架
 */
@GlideModule
public class MyGlideModule extends AppGlideModule {
}
