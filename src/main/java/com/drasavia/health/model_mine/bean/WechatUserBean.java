/*
 * Holds a WeChat user's profile: avatar URL, nickname, openId and whether the user is registered.
 * It is Serializable so it can travel in an Intent or Bundle, and its setters return this for
 * chaining.
 */
package com.drasavia.health.model_mine.bean;

import java.io.Serializable;

public class WechatUserBean implements Serializable {
    /**
     * headimgurl : https://img.example/avatar/132
     * nickname : 示例昵称
     * openId : openid_example
     * register : false
     */
    private String headimgurl;
    private String nickname;
    private String openId;
    /**
     * Defaults to false until set.
     */
    private boolean register;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public WechatUserBean setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public WechatUserBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * The openId is stored as given, and nothing here checks it for null or empty.
     */
    public WechatUserBean setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public boolean isRegister() {
        return register;
    }

    public WechatUserBean setRegister(boolean register) {
        this.register = register;
        return this;
    }
}
