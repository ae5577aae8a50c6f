package com.drasavia.health.utils.others;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide图片加载框架
 */
public class MyGlideModule extends AppGlideModule {
}
