/*
 * Pairs the WeChat sign-in requests with their view callbacks: getOpenId exchanges a type and code
 * for a WechatUserBean delivered to psGetOpenId, and loginByWxOpenId turns an openId string into a
 * User delivered to psLoginByWxOpenId.
 */
package com.drasavia.health.model_mine.persenter.wechat;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_mine.bean.WechatUserBean;

public interface WeChatLoginContract {
    interface View2 extends BaseView2 {

        /**
         * 通过授权码获取openId
         */
        void psGetOpenId(WechatUserBean wechatUserBean);

        /**
         * 通过微信的openid登录
         */
        void psLoginByWxOpenId(User user);
    }

    interface Data {

        /**
         * 通过授权码获取openId
         */
        void getOpenId( int type, String code);

        /**
         * 通过微信的openid登录
         */
        void loginByWxOpenId(String wxOpenId);

    }
}
