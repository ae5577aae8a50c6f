/*
 * Declares a phone-and-password login request and the view callback that receives the logged-in
 * User together with a login flag.
 */
package com.drasavia.health.model_mine.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.base.bean.User;

public interface UserInfoContract {

    public interface View2 extends BaseView2 {
        //返回用户信息
        void psUserInfo(User userInfo, boolean iLogin);
    }

    public interface Data {
        void getUserInfo(String name, String password);
    }

}
