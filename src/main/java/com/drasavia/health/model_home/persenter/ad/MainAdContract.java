/*
 * Contract for the home page carousel: the data side asks for a page filtered by states, and the
 * view receives an AdMainCarousel.
 */
package com.drasavia.health.model_home.persenter.ad;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AdMainCarousel;

/**
 * 功能描述：首页轮播图
 */

public interface MainAdContract {

    interface View2 extends BaseView2 {
        void psSelectPage(AdMainCarousel data);
    }

    interface Data {
        void selectPage( int pageNum, int pageSize, int states);
    }
}
