/*
 * Declares the view callbacks and data requests for a quick-event layout form; each request in
 * Data reports back through the matching View2 callback.
 */
package com.drasavia.health.model_home.persenter.quick;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.QuickEventBean;

import java.util.List;

public interface QuickEventConract {

    interface View2 extends BaseView2 {
        void psQuickFillLayoutForm();

        void psQuickLayoutForm(QuickEventBean bean);
    }

    interface Data {

        void getQuickLayoutForm(long pid);

        /**
         * subTypes and timerSeriesPid are optional in the request body; implementations decide
         * which values count as absent.
         */
        void quickFillLayoutForm(long patientPid, String entryTime, String remark, List<String> pictures, List<Integer> subTypes, long timerSeriesPid);
    }

}
