/*
 * Contract for the launch screen adverts: the view receives a list of adverts, and the data side
 * requests them with an adFlag value.
 */
package com.drasavia.health.model_home.persenter.ad;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AppStartAdBean;

import java.util.List;

/**
 * 功能描述：启动页轮播图
 */

public interface AppStartAdContract {

    interface View2 extends BaseView2 {
        void psRandomAdvertisementManagement(List<AppStartAdBean> data);
    }

    interface Data {
        void randomAdvertisementManagement(int adFlag);
    }
}
