/*
 * Defines the view callback for a page of earlier form entries and the paged query that loads them
 * for one user, type and subtype.
 */
package com.drasavia.health.model_utils.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;

public interface EntryFormHistoryContract {

    interface View2 extends BaseView2 {
        void psLayoutHistory(HealthDiaryListBean data);
    }

    interface Data {
        void getLayoutHistory(int pageNum, int pageSize, int type, int subType, long userPid);
    }

}
