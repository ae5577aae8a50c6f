/*
 * Defines the view callback for an accepted phone code and the call that checks a code for a
 * number.
 */
package com.drasavia.health.model_utils.persenter;

import com.drasavia.health.base.BaseView2;

public interface PhoneCodeIsYesContract {

    interface View2 extends BaseView2 {
        void psIsOk(String msg, String phone);
    }

    interface Data {
        void confirmCode(String phoneCode, String phoneNums, String phoneVerifyCode);
    }
}
