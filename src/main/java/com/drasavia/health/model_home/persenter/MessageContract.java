/*
 * Contract for the message screens. Data requests the doctor message list, message-center data,
 * clearing of unread messages and the rehabilitation alert, and View2 has one callback for each
 * outcome.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.DoctorMsgBean;
import com.drasavia.health.model_home.bean.MessageCenterBean;

public interface MessageContract {

    interface View2 extends BaseView2 {
        void psMsgList(DoctorMsgBean data);

        void psMsgCenterData(MessageCenterBean data);

        void psRemoveMessageStatus();

        void psRehabilitationAlert(Boolean alert);
    }

    interface Data {
        void getMsgList(int pageNum, int pageSize);

        void getMsgCenterData(int messageCenterType);

        void removeMessage(int messageType,long patientPid);

        void getHomeRehabilitationAlert(long patientPid);
    }
}
