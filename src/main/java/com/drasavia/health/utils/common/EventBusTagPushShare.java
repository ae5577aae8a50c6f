/*
 * Event payload for app foreground and background, share result and push refresh codes, 7000 to
 * 7005, with any object in tag2 and tag3. The constructors chain to the three-argument one, which
 * alone sets the fields, and unset extras hold Integer 0 rather than null.
 */
package com.drasavia.health.utils.common;

public class EventBusTagPushShare {
    public static final int APP_TO_FOREGROUND = 7000;
    public static final int APP_TO_BACKGROUND = 7001;

    public static final int SHARE_SUCCESS = 7002;
    public static final int SHARE_ERROR = 7003;

    public static final int RF_PUSH_SYSTEM_INFOMATION = 7004;
    public static final int RF_PUSH_DOCTOE = 7005;



    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTagPushShare(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagPushShare(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagPushShare(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}
