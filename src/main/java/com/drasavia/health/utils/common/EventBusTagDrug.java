/*
 * Event payload for medication events, with one of three codes in tag1 and any object in tag2 and
 * tag3. Omitted extras become a boxed Integer 0, not null, so casting them to another type fails.
 */
package com.drasavia.health.utils.common;

public class EventBusTagDrug {
    public static final int ADD_DRUG = 7000;
    public static final int ADD_CUSTOMIZE_DRUG = 7001;
    public static final int RF_MEDICATION_PLAN = 7002;
    public int tag1;
    public Object tag2;
    public Object tag3;

    public EventBusTagDrug(int tag1) {
        this(tag1, 0);
    }

    public EventBusTagDrug(int tag1, Object tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTagDrug(int tag1, Object tag2, Object tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }
}
