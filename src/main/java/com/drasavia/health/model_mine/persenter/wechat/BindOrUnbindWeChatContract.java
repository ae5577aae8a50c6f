/*
 * Pairs a Data request for binding or unbinding WeChat with a View2 callback that receives the
 * same type and WechatUserBean after success.
 */
package com.drasavia.health.model_mine.persenter.wechat;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_mine.bean.WechatUserBean;

public interface BindOrUnbindWeChatContract {
    interface View2 extends BaseView2 {

        void psBindOrUnBindWx(int type, WechatUserBean wechatUserBean);
    }

    interface Data {

        void bindOrUnBindWx(int type, WechatUserBean wechatUserBean);
    }
}
