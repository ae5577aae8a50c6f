/*
 * Contract for push history: the data side requests it for one user id, and the view receives a
 * FollowPushHistoryBean.
 */
package com.drasavia.health.model_home.persenter.follow;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.FollowPushHistoryBean;

/**
 * 功能描述：推送历史
 */

public interface FollowPushHistoryContract {
    interface View2 extends BaseView2 {
        void psPushHistory(FollowPushHistoryBean data);
    }

    interface Data {
        void pushHistory(long userPid);
    }
}
