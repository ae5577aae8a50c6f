/*
 * Holds a family-member list response: the primaryAccount value as an int and the member users as
 * a list. Its setters return this so they can be chained.
 */
package com.drasavia.health.model_mine.bean;

import com.drasavia.health.base.bean.User;

import java.util.List;

public class FamilyMemberListBean {
    /**
     * primaryAccount : 1
     * loginVos : [{"pid":55,"name":"示例用户","sex":1,"birthday":"","photoUrl":"","newMessageCount":0}]
     */
    private int primaryAccount;
    /**
     * Stays null until set.
     */
    private List<User> loginVos;

    public int getPrimaryAccount() {
        return primaryAccount;
    }

    public FamilyMemberListBean setPrimaryAccount(int primaryAccount) {
        this.primaryAccount = primaryAccount;
        return this;
    }

    public List<User> getLoginVos() {
        return loginVos;
    }

    public FamilyMemberListBean setLoginVos(List<User> loginVos) {
        this.loginVos = loginVos;
        return this;
    }
}
