/*
 * Declares a lookup of the doctor bound to a user, which returns a User.DoctorBean to the view on
 * success.
 */
package com.drasavia.health.model_mine.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.base.bean.User;

public interface RfDocInfoContract {

    public interface View2 extends BaseView2 {
        //返回绑定的医生信息
        void psBindDoctorInformationByUserPid(User.DoctorBean bean);
    }

    public interface Data {

        void getBindDoctorInformationByUserPid(long userPid);

    }

}
