/*
 * Receives the zero-based position of a tapped banner page.
 */
package com.drasavia.health.utils.view.banner.listener;

/**
 * 轮播图点击
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
