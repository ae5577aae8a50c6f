/*
 * Defines the view callback that receives an object-storage token and the call that fetches one.
 */
package com.drasavia.health.model_utils.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_utils.bean.AliOssTokenBean;

public interface AliossGetTokenContract {

    interface View2 extends BaseView2 {
        void psOssToken(AliOssTokenBean data);
    }

    interface Data {
        void getOssToken();
    }

}
