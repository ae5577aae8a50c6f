/*
 * Declares one request, getAnticoagulants by patient id, and the view callback psAnticoagulants
 * that receives its result.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.AnticoagulantsBean;

public interface AddDrugsContract {

    interface View2 extends BaseView2 {
        void psAnticoagulants(AnticoagulantsBean bean);
    }

    interface Data {
        void getAnticoagulants(long patientPid);
    }
}
