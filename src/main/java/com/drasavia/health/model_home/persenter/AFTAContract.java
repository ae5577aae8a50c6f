/*
 * Declares the two sides of a screen that shows six kinds of patient history, with a data side
 * that requests each kind by patient id and a view side that receives each result. Loading state
 * and error messages reach the view through the psShowLoading and psShowErrorMsg methods it
 * inherits from BaseView2, which AFTAPersenter calls alongside these.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AFTABleedingrist;
import com.drasavia.health.model_home.bean.AFTACockcroftBean;
import com.drasavia.health.model_home.bean.AFTALiverHistoryBean;
import com.drasavia.health.model_home.bean.AFTATTR;
import com.drasavia.health.model_home.bean.AFTAWeightHistory;
import com.drasavia.health.model_utils.bean.EntryFormBean;

import java.util.List;

public interface AFTAContract {
    /**
     * Receives each request's result. Every method here is called only when the server answered
     * with code 1, so failures never arrive through these methods.
     */
    interface View2 extends BaseView2 {
        void psBleedingriskHistory(List<AFTABleedingrist> list);

        void psTTR(List<AFTATTR> list);

        void psLiverHistory(List<AFTALiverHistoryBean> list);

        void psWeightHistory(List<AFTAWeightHistory> list);

        void psCockcroftHistory(List<AFTACockcroftBean> list);

        void psLatestEmergency(EntryFormBean item);
    }

    /**
     * Starts the six requests. The size arguments cap how many history entries come back, and each
     * call answers later through View2 rather than by returning a value.
     */
    interface Data {
        void getBleedingrisk(long patientPid, int historySize);

        void getTTR(long patientPid, int size);

        void getLiverHistory(long patientPid, int historySize);

        void getWeightHistory(long patientPid, int size);

        void getCockcroftHistory(long patientPid, int size);

        /**
         * form and type are sent as the layout's type and subType, and userPid identifies the
         * requester.
         */
        void getLatestEmergency(int form, int type, long patientPid, long userPid);
    }
}
