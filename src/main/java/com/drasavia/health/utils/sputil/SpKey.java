/*
 * Names the SharedPreferences keys that SPreferencesUtil and other code read and write. Each
 * constant's string is the key actually stored, so changing a value leaves data saved under the
 * old string unreachable.
 */
package com.drasavia.health.utils.sputil;

/**
 * SharedPreferences 的键
 */
public class SpKey {

    /**
     * These fields are public static but not final, so any code can reassign them at run time, and
     * every later read and write then uses the new string.
     */
    public static String FIRST_START_APP = "first_start_app";
    public static String FIRST_SHOW_GUIVIEW = "first_show_guiview";
    public static String FIRST_SHOW_GUIVIEW_QUICK_EVENT = "first_show_guiview_quick_event";
    public static String FIRST_SHOW_HRIZONTAL_CHART = "first_show_hrizontal_chart";
    public static String FIRST_SHOW_DRUGS_CHOOSE = "first_show_drugs_choose";

    //绑定用户信息
    public static String USER_PID = "user_pid";
    public static String USER_NAME = "user_name";
    public static String USER_PASSWORD = "user_password";
    public static String USER_ICON = "user_icon";
    public static String USER_QRCODE = "user_qrcode";
    public static String USER_SEX = "user_sex";
    public static String USER_BIRTHDAY = "user_birthday";
    public static String USER_PHONE = "user_phone";
    public static String USER_ADDRESS = "user_address";
    public static String USER_REMARKS = "user_remarks";
    public static String USER_HEIGHT = "user_height";
    public static String USER_OUTPATIENTNUMBER = "user_outpatientnumber";
    public static String USER_DOCID = "user_docid";
    public static String USER_DOCSEX = "user_docsex";
    public static String USER_DOCPHOTOURL = "user_docphotourl";
    public static String USER_DOCNAME = "user_docname";
    public static String USER_DOCINSTITUTIONNAME = "user_docinstitutionname";
    /**
     * Keys are case-sensitive, so the mixed-case strings here must be used exactly as written.
     */
    public static String USER_SUBINSTITUTIONNAME = "user_subInstitutionName";
    public static String USER_TECHNICALTITLE = "user_technicalTitle";
    public static String USER_TOKEN = "user_token";

    /**
     * USER_WXBAIN holds a Boolean for the bind state, while USER_WXBAIN_NAME holds a serialized
     * WechatUserBean that setUserInfo removes when the flag is false.
     */
    public static String USER_WXBAIN = "user_wxbain";
    public static String USER_WXBAIN_NAME = "user_wxbain_name";



    /**
     * 同意用户协议
     */
    public static String USER_AGREE_AGREEMENT = "user_agree_agreement";


    /**
     * setMainUser stores the whole serialized User under this key, not only an id.
     */
    public static String NOW_LOGIN_PID = "now_login_pid";
    /**
     * 用户角色
     */
    public static String USER_ROLE = "user_role";

    /**
     * Holds the serialized AppStartAdBean written by setADinfo and read back by getAdInfo.
     */
    public static String AD_INFO = "Ad_info";

    /**
     * 弹窗记录
     */
    public static String MAFA_LINGDE_POP = "mafa_lingde_pop";

    /**
     * app 语言选择
     */
    public static String APP_LANGUAGE = "app_language";


    /**
     * 是否可以闯关
     */
    public static String SUBTYPE1_CAN_BREAK = "subtype1_can_break";


}
