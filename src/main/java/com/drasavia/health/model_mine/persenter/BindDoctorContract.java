/*
 * Declares the view callback for a finished doctor bind and the request that starts it, taking two
 * pids.
 */
package com.drasavia.health.model_mine.persenter;

import com.drasavia.health.base.BaseView2;

public interface BindDoctorContract {

    public interface View2 extends BaseView2{
        void psbindDocByPid();
    }

    public interface Data {
        void bindDocByPid(long userPid, long pid);

    }

}
