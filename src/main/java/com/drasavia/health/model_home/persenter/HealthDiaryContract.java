/*
 * Pairs a paged time-series request (Data) with the view callback (View2) that receives the page
 * tagged by an int type.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;

public interface HealthDiaryContract {

    interface Data{
        void getPageList(int seriesType, long patientPid, int seriesSubType, int quickEvent, int pageNum, int pageSize);
    }

    interface View2 extends BaseView2{

        void psPageList(int type,HealthDiaryListBean healthDiaryListBean);
    }
}
