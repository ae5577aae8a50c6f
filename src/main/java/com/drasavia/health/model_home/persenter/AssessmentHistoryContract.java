/*
 * Declares one request for assessment history, limited by healthScoreSize, and the callback that
 * receives the AssessmentHistoryBean.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AssessmentHistoryBean;

public interface AssessmentHistoryContract {

    interface View2 extends BaseView2 {

        void psHistoryList(AssessmentHistoryBean bean);
    }

    interface Data {

        void getHistoryList(int healthScoreSize);
    }
}
