/*
 * Defines the view callback for a sent verification code and the call that requests one.
 */
package com.drasavia.health.model_utils.persenter;

import com.drasavia.health.base.BaseView2;

public interface SendCodeContract {
    interface View2 extends BaseView2{
        void spSendCodeOk(String msg);
    }

    interface  Data{
        void getCode(String phone_num , String phoneCode);
    }
}
