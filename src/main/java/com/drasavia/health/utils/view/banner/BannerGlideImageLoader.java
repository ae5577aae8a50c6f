/*
 * Loads one banner element into an ImageView with Glide: an AppStartAdBean is replaced by its
 * picture URL, and any other object goes to Glide unchanged as the load model.
 */
package com.drasavia.health.utils.view.banner;

import android.content.Context;
import android.widget.ImageView;

import com.drasavia.health.model_home.bean.AppStartAdBean;
import com.zenlenix.utils.GlideApp;

/**
 * 轮播图图片加载:广告取其图片地址,其它直接交给Glide
 */
public class BannerGlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Object model = path instanceof AppStartAdBean ? ((AppStartAdBean) path).getPictureUrl() : path;
        GlideApp.with(context).load(model).into(imageView);
    }
}
