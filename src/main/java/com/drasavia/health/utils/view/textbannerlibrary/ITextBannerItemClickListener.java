/*
 * Receives a tapped banner item and its position in the list given to setDatas.
 */
package com.drasavia.health.utils.view.textbannerlibrary;

import com.drasavia.health.model_home.bean.MyADCarousel;

/**
 * 文字轮播点击
 */
public interface ITextBannerItemClickListener {
    void onItemClick(MyADCarousel data, int index);
}
