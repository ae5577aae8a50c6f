/*
 * Pairs a paged chat-message query and a send-message request with their view callbacks:
 * psChatMessageList receives the page, and psSndPatientMessageResult only signals that a send
 * succeeded.
 */
package com.drasavia.health.model_home.persenter;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_home.bean.ChatMsgBean;

public interface ChatMsgContract {

    interface View2 extends BaseView2 {

        void psChatMessageList(ChatMsgBean bean);

        void psSndPatientMessageResult();
    }

    interface Data {
        void getChatMessageList(int pageNum, int pageSize, long patientPid);

        void sendPatientMessage(int audioDuration, String identifyingText, String link, long patientPid, long doctorPid);
    }
}
