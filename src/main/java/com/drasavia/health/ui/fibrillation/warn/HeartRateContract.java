package com.drasavia.health.ui.fibrillation.warn;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.ui.fibrillation.bean.HeartRateTrendBean;

/**
 * Pairs a request for heart rate trend records between two time values with the view callback that
 * receives them as a HeartRateTrendBean.
 */
public interface HeartRateContract {

    interface Data {
        void selectHiresearchList(long pid, String month, String result);
    }

    interface View2 extends BaseView2 {
        void psSelectHiresearchList(HeartRateTrendBean httpData);
    }
}
