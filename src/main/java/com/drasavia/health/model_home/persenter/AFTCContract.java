/*
 * Declares the view and data sides of a screen showing a form layout, risk-factor strings,
 * dizziness records and echocardiography records. The data side requests each item by patient or
 * user id, and the view side receives each item, with loading and errors coming from BaseView2.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AFTCDizzinessBean;
import com.drasavia.health.model_home.bean.AFTCEchocardiographyBean;
import com.drasavia.health.model_utils.bean.EntryFormBean;

import java.util.List;

public interface AFTCContract {
    interface View2 extends BaseView2 {
        void psLayout(EntryFormBean item);

        void psDangerFactors(List<String> hisList);

        void psDizziness(List<AFTCDizzinessBean> data);

        void psEchocardiography(List<AFTCEchocardiographyBean> data);
    }

    interface Data {
        /**
         * The layout is looked up by form and type for a user, and entryPid is passed as well.
         */
        void getLayout(int form, int type, long userPid, long entryPid);

        void getDangerFactors(long patientPid);

        /**
         * size, startTime and endTime bound the dizziness records that are returned.
         */
        void getDizziness(long patientPid, int size, String startTime, String endTime);

        void getEchocardiography(long patientPid, int size);
    }
}
