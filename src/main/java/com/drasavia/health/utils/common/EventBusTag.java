/*
 * Event payload whose tag1 holds one of the int codes declared here, with optional int extras in
 * tag2 and tag3. The one- and two-argument constructors chain to the three-argument one and pass 0
 * for each extra left out, so every field is set in one place. Codes 7000 to 7002 also appear in
 * the other EventBusTag classes, so a receiver must tell events apart by payload class before it
 * compares tag1.
 */
package com.drasavia.health.utils.common;

/**
 * EventBus接收类
 */
public class EventBusTag {
    public static final int RF_MAIN = 7000;
    public static final int RF_DOC_INFO_MINE = 7001;
    public static final int RF_DOC_INFO_MAIN = 7002;

    public static final int CLOSE_FLB_POP = 7003;

    public static final int RF_AFTA_DRUGS = 7004;
    public static final int RF_AFTA_TTF = 7005;
    public static final int RF_AFTA_WEIGHT = 7006;
    public static final int RF_AFTA_LIVER = 7007;
    public static final int RF_AFTA_COCKCROFT = 7008;
    public static final int RF_AFTA_BLEEDING = 7009;
    public static final int RF_AFTA_THROMBUS = 7010;
    public static final int RF_AFTA_SUGGEST = 7011;

    public static final int RF_AFTB_AF_SURGERY = 7012;
    public static final int RF_AFTB_PANIC = 7013;
    public static final int RF_AFTB_SEVERITY = 7014;
    public static final int RF_AFTB_ECG = 7015;

    public static final int RF_AFTC_DIZZINESS = 7016;
    public static final int RF_AFTC_ECHOCARDIOGRAPHY = 7017;
    public static final int RF_AFTC_HEAT = 7018;
    public static final int RF_AFTC_WEAK = 7019;
    /**
     * Codes skip 7020 and then run 7021, 7022 and 7032, so a new code must not reuse a listed
     * value.
     */
    public static final int RF_AFTC_MERGE = 7021;

    public static final int AI_AF_INFO = 7022;//AI用户信息

    public static final int FORM_REMOVAL = 7032;//移除我的表单

    public int tag1;
    public int tag2;
    public int tag3;

    /**
     * Extras default to 0, so a receiver cannot tell an omitted extra from an explicit 0.
     */
    public EventBusTag(int tag1) {
        this(tag1, 0);
    }

    public EventBusTag(int tag1, int tag2) {
        this(tag1, tag2, 0);
    }

    public EventBusTag(int tag1, int tag2, int tag3) {
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }

}
