/*
 * Declares the family-member contract: Data issues bind, unbind, clear-new-message-count and
 * member-list requests, and View2 receives their outcomes, getting member data only through
 * psMemberList.
 */
package com.drasavia.health.model_mine.persenter.family;

import com.drasavia.health.base.BaseView2;
import com.drasavia.health.model_mine.bean.FamilyMemberListBean;

public interface FamilyContract {

    /**
     * These methods signal success only; loading and error reporting come from the methods
     * inherited from BaseView2.
     */
    interface View2 extends BaseView2 {

        /**
         * 绑定
         */
        void psBind();

        /**
         * 解绑
         */
        void psUnBind(boolean needChangeToMainUser);


        /**
         * 获取成员列表
         */
        void psMemberList(FamilyMemberListBean familyMemberListBean);


        /**
         * 清除新消息数量
         */
        void psClearNewMessageCount();
    }

    interface Data {

        /**
         * 绑定
         */
        void bind(String phone, String verificationCode);

        /**
         * 解绑
         */
        void unBind(long userPid, boolean needChangeToMainUser);

        /**
         * 清除新消息数量
         */
        void clearNewMessageCount(long userPid);

        /**
         * 获取成员列表
         */
        void memberList();

    }
}
