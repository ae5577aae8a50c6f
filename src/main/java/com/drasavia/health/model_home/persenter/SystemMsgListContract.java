/*
 * Pairs a view that receives one page of system messages with a data side that requests a page.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.SystemMsgListBean;

/**
 * 功能描述：系统消息
 */

public interface SystemMsgListContract {

    interface View2 extends BaseView2 {

        void psSystemList(SystemMsgListBean data);
    }

    interface Data {
        void getSystemList(int pageNum,int pageSize,int type);
    }

}
