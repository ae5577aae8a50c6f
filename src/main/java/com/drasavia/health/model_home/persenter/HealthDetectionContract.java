/*
 * Declares four requests and their view callbacks: a detection list, a paged schedule list that
 * also reports a count, a data bundle delivered as Home4DataBen, and a schedule update by patient
 * and schedule id that only signals completion through psUpdateSchedule.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.HealthDetectionBean;
import com.drasavia.health.model_home.bean.HealthScheduleBean;
import com.drasavia.health.model_home.bean.Home4DataBen;

import java.util.List;

public interface HealthDetectionContract {

    interface View2 extends BaseView2 {
        void psDetectionList(HealthDetectionBean bean);

        void psScheduleList(int count, List<HealthScheduleBean> bean);

        void psHmeo4Data(Home4DataBen bean);

        void psUpdateSchedule();
    }

    interface Data {

        void getDetectionList(boolean isShowDialog);

        void getScheduleList(int pageNum, boolean isShowDialog);

        void get4Data(boolean isShowDialog);

        void getupdateSchedule(long patientPid, int scheduleId);

    }
}
