/*
 * Declares two requests driven by a scanned QR code, one that fetches patient info and one that
 * performs the bind. Each has its own view callback.
 */
package com.drasavia.health.model_mine.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_mine.bean.ScanResultBean;

public interface ScanResultContract {

    public interface View2 extends BaseView2 {
        //返回用户信息
        void psPaintInfo(ScanResultBean userInfo);
        //返回绑定结果
        void psBindOperationResult();
    }

    public interface Data {

        void gePatientInfo(long userPid, String qrcode);
        void bindOperation(long userPid, String qrcode);

    }

}
