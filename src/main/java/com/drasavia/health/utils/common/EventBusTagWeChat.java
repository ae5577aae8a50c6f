/*
 * Event payload for the login code in tag1 plus two object extras; the constructor chain stores a
 * missing extra as Integer 0.
 */
package com.drasavia.health.utils.common;

public class EventBusTagWeChat {
    public static final int WECHAT_LOGIN_SUCCESSFUL = 7000;
    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTagWeChat(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagWeChat(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagWeChat(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}
