/*
 * Pairs a request for a user's past health-advice entries (Data) with the callback that receives
 * them as a list (View2).
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.SuggestHistoryBean;

import java.util.List;

public interface HealthSuggestHistoryContract {
    interface Data{
        void getSuggestHistory(long userId);
    }

    interface View2 extends BaseView2 {
        void psSuggestHistory(List<SuggestHistoryBean> data);
    }
}
