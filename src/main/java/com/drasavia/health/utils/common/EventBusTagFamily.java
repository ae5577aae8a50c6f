/*
 * Event payload for family refresh codes with object extras; the shorter constructors chain to the
 * full one and fill each missing extra with Integer 0.
 */
package com.drasavia.health.utils.common;

public class EventBusTagFamily {
    public static final int RF_FAMILY = 7000;
    public static final int RF_FAMILY_MINE = 7001;
    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTagFamily(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagFamily(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagFamily(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}
