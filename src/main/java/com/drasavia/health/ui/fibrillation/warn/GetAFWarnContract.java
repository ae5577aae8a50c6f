package com.drasavia.health.ui.fibrillation.warn;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.ui.fibrillation.bean.AFWarnInfo;

/**
 * Pairs a request for a user's latest warning record on a date with the view callback that
 * receives it as AFWarnInfo.
 */
public interface GetAFWarnContract {

    interface Data {
        void getLastedInfoByDate(long userPid, String testTime);
    }

    interface View2 extends BaseView2 {
        void psGetLastedInfoByDate(AFWarnInfo httpData);
    }
}
