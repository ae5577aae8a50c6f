/*
 * Pairs the PPG resync request call with the view callback that reports its success.
 */
package com.drasavia.health.model_utils.persenter.hiresearch;

import com.drasavia.health.base.BaseView2;

public interface SynchronizePpgContract {

    interface View2 extends BaseView2 {
        void psSynchronizePpgResult();
    }

    interface Data {
        void reSynchronizePpg(int psType, long userPid);
    }
}
