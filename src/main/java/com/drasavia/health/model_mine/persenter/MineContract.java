/*
 * Declares the request that removes a patient's bound doctor and the view callback for its
 * success.
 */
package com.drasavia.health.model_mine.persenter;

import com.drasavia.health.base.BaseView2;

public interface MineContract {

    public interface View2 extends BaseView2 {
        //是否移除成功
        void psRemoveBindResult();
    }

    public interface Data {

        void removeBindDoctor(long patientPid);

    }

}
