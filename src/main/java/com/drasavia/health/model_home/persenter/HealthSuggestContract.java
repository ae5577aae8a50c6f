/*
 * Pairs a request for one user's health advice (Data) with the callback that receives it (View2).
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.HealthSuggestBean;

public interface HealthSuggestContract {

    interface Data{
        void getSuggest(long userId);
    }

    interface View2 extends BaseView2 {
        void psSuggest(HealthSuggestBean data);
    }

}
