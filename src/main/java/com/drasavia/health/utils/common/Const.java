/*
 * Holds constants shared across the app: request and result codes, object-storage bucket and
 * folder prefixes, notification channel ids, mini-program ids, web page addresses and analytics
 * event ids. Each public field is a static final int or String set from a literal, so Java inlines
 * its value into every class that reads it. After changing one, recompile those classes or they
 * keep the old value.
 */
package com.drasavia.health.utils.common;

public class Const {
    public final static String WECHAT_APPID = "YOUR_WECHAT_APPID";
    /**
     * The four int codes 9998, 9999, 9997 and 2000 are distinct, so a handler comparing a received
     * code against them matches at most one. A new code must avoid these values.
     */
    public static final int RESUIT_CODE_YES = 9998;//微信分享成功
    public static final int AUTHENTICATION = 9999;//微信登录成功
    public static final int RESUIT_PHONE_YES = 9997;//手机号校验成功
    /**
     * Sits outside the 9997–9999 block of the three result codes, so it cannot be taken for one of
     * them.
     */
    public static final int IS_MANUAL_REFRESH = 2000;//是否手动刷新标识

    private static String CALANDER_URL = "content://com.android.calendar/calendars";
    private static String CALANDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALANDER_REMIDER_URL = "content://com.android.calendar/reminders";

    //阿里云 oss 配置
    public static final String BUCKET = "app-bucket";//仓库
    /**
     * Holds only the service host. The bucket name is kept in BUCKET and is not part of this
     * string.
     */
    public static final String ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";//地址
    /**
     * Ends with a slash, as does every folder prefix below, so ALL_PUBLIC_PATH + OSS_IC_NOTE +
     * "a.png" gives a path ending in ic_note/a.png with single separators. Dropping either slash
     * would run the folder into the root or the file into the folder.
     */
    public static final String ALL_PUBLIC_PATH = "https://app-bucket.oss.example/";//公共根路径
    /**
     * Folder prefixes from here to the last urgent one are relative, with no leading slash. Each
     * value is the constant name in lowercase without OSS_, plus a trailing slash; for example,
     * OSS_IC_HEART is ic_heart/.
     */
    public static final String OSS_AUDIO_PATIENT_TODO = "audio_patient_todo/";
    /**
     * test/ and OSS_IC_TEST's ic_test/ are different folders, so choose by constant and not by the
     * word test.
     */
    public static final String OSS_TEST = "test/";
    public static final String OSS_IC_USER_ICON = "ic_user_icon/";//头像
    public static final String OSS_IC_QUICK_ENTRY = "ic_quick_entry/";//快捷入口
    public static final String OSS_IC_HEART = "ic_heart/";//心率
    public static final String OSS_IC_BLOOD_ROUTINE_EXAMINATION = "ic_blood_routine_examination/";//血常规
    public static final String OSS_IC_NOTE = "ic_note/";//便签
    public static final String OSS_IC_TEST = "ic_test/";//新冠检测报告
    public static final String OSS_IC_OTHERS = "ic_others/";//其它
    public static final String OSS_IC_SUGGESTIONS = "ic_suggestions/";//专属建议
    public static final String OSS_IC_ELECTROCARDIOGRAM = "ic_electrocardiogram/";//心电图
    public static final String OSS_IC_24_HOURS_DYNAMIC_ELECTROCARDIOGRAM = "ic_24_hours_dynamic_electrocardiogram/";//24小时心电图
    public static final String OSS_IC_ULTRASOUND_CARDIOGRAM = "ic_ultrasound_cardiogram/";//超声心动图
    public static final String OSS_IC_LIVER_FUNCTION = "ic_liver_function/";//肝功能
    public static final String OSS_IC_KIDNEY_FUNCTION = "ic_kidney_function/";//肾功能
    public static final String OSS_IC_FREEZING_BLOOD_ROUTINE_EXAMINATION = "ic_freezing_blood_routine_examination/";//冰冻血常规
    public static final String OSS_IC_BLOOD_FAT = "ic_blood_fat/";//血脂
    public static final String OSS_IC_MEDICATION = "ic_medication/";//用药
    /**
     * The five urgent prefixes share the stem ic_urgent_ and differ only after it, one folder for
     * each symptom named in their trailing comments.
     */
    public static final String OSS_IC_URGENT_HEMORRHAGE = "ic_urgent_hemorrhage/"; //我异常了-出血-紧急程度check
    public static final String OSS_IC_URGENT_THROMBUS = "ic_urgent_thrombus/"; //我异常了-血栓-紧急程度check
    public static final String OSS_IC_URGENT_TIRED_SHORT_OF_HEART = "ic_urgent_tired_short_of_heart/"; //我异常了-疲劳乏力或心慌气短-紧急程度check
    public static final String OSS_IC_URGENT_PALPITATION_PALPITATION = "ic_urgent_palpitation_palpitation/"; //我异常了-心慌心悸-紧急程度check
    public static final String OSS_IC_URGENT_PRECORDIALSENSATION_CHESTTIGHTNESS_CHESTPAIN = "ic_urgent_precordialsensation_chesttightness_chestpain/"; //我异常了-胸闷胸痛-紧急程度check

    //通知渠道
    public static final String NOTIFITION_HIGH = "notifition_1";    //高
    /**
     * The three channel ids differ only in their last digit, 1 to 3. Android keys a notification
     * channel by its id, so changing a value creates a new channel instead of renaming the old
     * one, and user settings on the old id do not carry over.
     */
    public static final String NOTIFITION_DEFAULT = "notifition_2";  //中
    public static final String NOTIFITION_LOW = "notifition_3";  //低

    //APP更新下载文件名
    public static final String DOWNLOADED_APK_NAME = "android_mafa_health.apk";

    //App图标地址
    public static final String APP_LOGO = "http://app-bucket.oss.example/apk/health_logo_120.png";

    //灵德APP小程序
    public static final String LINGDE_MINI_ID = "YOUR_LINGDE_MINI_ID";
    /**
     * Page path inside the mini program, relative with no leading slash.
     */
    public static final String LINGDE_MINI_APP_PATH = "pages/tabbar/home/home";
    public static final String LINGDE_APP_NAME = "linde medical";
    public static final String LINGDE_APP_URI = "drbreath://com.drbreath.health.android";

    //每个医生小程序
    public static final String EACHDOCTOR_MINI_ID = "YOUR_EACHDOCTOR_MINI_ID";
    //智护小程序
    public static final String MAFA_DOC_MINI_ID = "YOUR_DOC_MINI_ID";
    //华为手表
    public static final String AFTA_HUAWEI_WARABLE = "https://consumer.huawei.com/cn/wearables/?ic_medium=hwdc&ic_source=corp_header_consumer";
    //华为手环
    public static final String AFTA_HUAWEI_WRISTBAND = "https://mp.weixin.qq.com/s/zfMKjwKCamfXvZorLP-a3Q";
    //数据同步
    public static final String AFTA_DATA_SYNC = "https://www.health-app.example/h5/Informations/template4.html?id=687&messageType=3&modelType=4";
    //心管家小程序
    public static final String CARDIAC_BUTLER = "https://www.health-app.example/app/live/home?app=healthy";
    //心管家小程序(测试地址)
    public static final String CARDIAC_BUTLER_TEST = "https://beta.health-app.example/app/live/home?app=healthy";
    //口服抗凝药资讯(房颤主页)
    public static final String AF_INFORMATIONS = "https://www.health-app.example/h5/Informations/template4.html?id=169&messageType=3&modelType=4";
    //CRCL
    public static final String AFTA_CRCL = "https://www.health-app.example/h5/ruleKidney.html?lang=0";
    /**
     * Each _EN address below matches its twin except for lang=1 in place of lang=0, so adding a
     * page means adding both values.
     */
    public static final String AFTA_CRCL_EN = "https://www.health-app.example/h5/ruleKidney.html?lang=1";
    //肝功能
    public static final String AFTA_LIVER = "https://www.health-app.example/h5/ruleLiver.html?lang=0";
    public static final String AFTA_LIVER_EN = "https://www.health-app.example/h5/ruleLiver.html?lang=1";
    //TTR
    public static final String AFTA_TTR = "https://www.health-app.example/h5/ruleTTR.html?lang=0";
    public static final String AFTA_TTR_EN = "https://www.health-app.example/h5/ruleTTR.html?lang=1";

    /**
     * Unlike its neighbours, this address has no lang parameter, so it has a single version and no
     * _EN twin.
     */
    public static final String PRIVACY_POLICY = "https://www.health-app.example/h5/privacyHealth.html";
    public static final String USER_PROTOCOL = "https://www.health-app.example/h5/userAgreement.html?lang=0";
    public static final String USER_PROTOCOL_EN = "https://www.health-app.example/h5/userAgreement.html?lang=1";
    public static final String TUCAO_URL = "https://support.qq.com/product/YOUR_PRODUCT_ID";
    public static final String ABOUT_URL = "https://www.health-app.example/h5/aboutApp.html?lang=0";
    public static final String ABOUT_URL_EN = "https://www.health-app.example/h5/aboutApp.html?lang=1";
    public static final String SCORE_HELP_URL = "https://www.health-app.example/h5/score.html?lang=0";
    public static final String SCORE_HELP_URL_EN = "https://www.health-app.example/h5/score.html?lang=1";

    public static final String URL_ONLINE_SERVICE = "http://www.health-app.example/h5/OnlineService.html";
    public static final String HELP_URL = "https://www.health-app.example/h5/supportCenter.html?lang=0";
    public static final String HELP_URL_EN = "https://www.health-app.example/h5/supportCenter.html?lang=1";
    public static final String URL_HOME_BASED_REHABILITATION = "https://www.health-app.example/HomeRehabilitation/pages/app/introduce?app=healthy";
    public static final String DOC_APPOINTMENT = "http://www.health-app.example/appH.html";
    public static final String URL_FOLLOW_ANHUI = "https://www.health-app.example/app/live/questionnaireBorn";
    /**
     * URL_BETA_FOLLOW_ANHUI, DOC_APPOINTMENT_DEBUG, URL_BETA_FOLLOW and
     * URL_BETA_HOME_BASED_REHABILITATION each match a production twin except for beta in place of
     * www in the host. Nothing in this class chooses between the two.
     */
    public static final String URL_BETA_FOLLOW_ANHUI = "https://beta.health-app.example/app/live/questionnaireBorn";

    public static final String DOC_APPOINTMENT_DEBUG = "http://beta.health-app.example/appH.html";

    /**
     * This is a static page under h5/, while URL_FOLLOW_ANHUI is a path under app/live, so the two
     * follow-up addresses lead to different pages.
     */
    public static final String URL_FOLLOW = "https://www.health-app.example/h5/questionaire/index.html";
    public static final String URL_BETA_FOLLOW = "https://beta.health-app.example/h5/questionaire/index.html";
    public static final String URL_BETA_HOME_BASED_REHABILITATION = "https://beta.health-app.example/HomeRehabilitation/pages/app/introduce?app=healthy";

    /**
     * Analytics event ids: all 32 values are distinct and each starts with umeng_click_. A value
     * is not always the name in lowercase; UMENG_CLICK_HOME_BASE_REHABILITATION holds
     * umeng_click_rehabilitation, so look up an event by its value.
     */
    public static final String UMENG_CLICK_AD_JUMP_OVER = "umeng_click_ad_jump_over";
    public static final String UMENG_CLICK_AD_START_UP = "umeng_click_ad_start_up";
    public static final String UMENG_CLICK_HOME_BASE_REHABILITATION = "umeng_click_rehabilitation";
    public static final String UMENG_CLICK_SHARE_WECHAT_MOMENTS = "umeng_click_share_wechat_moments";
    public static final String UMENG_CLICK_SHARE_WECHAT = "umeng_click_share_wechat";
    public static final String UMENG_CLICK_SHARE_COPY_LINK = "umeng_click_share_copy_link";
    public static final String UMENG_CLICK_SHARE_QQ = "umeng_click_share_qq";
    public static final String UMENG_CLICK_MY_SELF_EVALUATION = "umeng_click_my_self_evaluation";
    public static final String UMENG_CLICK_MY_RM_HEALTHY_COTTAGE = "umeng_click_my_rm_healthy_cottage";
    public static final String UMENG_CLICK_RECOMMEND_ITEM = "umeng_click_recommend_item";
    public static final String UMENG_CLICK_TODO_ITEM = "umeng_click_todo_item";
    public static final String UMENG_CLICK_SEND_MSG2DOC = "umeng_click_send_msg2doc";
    public static final String UMENG_CLICK_DOC_ICON = "umeng_click_doc_icon";
    public static final String UMENG_CLICK_MSG_CENTER = "umeng_click_msg_center";
    public static final String UMENG_CLICK_LOGIN_BY_WECHAT = "umeng_click_login_by_wechat";
    public static final String UMENG_CLICK_APPOINTMENT_DOC = "umeng_click_appointment_doc";
    public static final String UMENG_CLICK_HEALTH_ADVICE = "umeng_click_health_advice";
    public static final String UMENG_CLICK_MY_BLOOD_PRESSURE = "umeng_click_my_blood_pressure";
    public static final String UMENG_CLICK_MY_HEART_RATE_MONITORING = "umeng_click_my_heart_rate_monitoring";
    public static final String UMENG_CLICK_MY_BODY_WEIGHT = "umeng_click_my_body_weight";
    public static final String UMENG_CLICK_ASSESSMENTHISTORY = "umeng_click_assessmenthistory";
    public static final String UMENG_CLICK_EDUCATION = "umeng_click_education";
    public static final String UMENG_CLICK_FAMILY_MANAGEMENT = "umeng_click_family_management";
    public static final String UMENG_CLICK_ENTRY_HIGH = "umeng_click_entry_high";
    public static final String UMENG_CLICK_ENTRY_FAST = "umeng_click_entry_fast";
    public static final String UMENG_CLICK_ENTRY_ENTRANCE = "umeng_click_entry_entrance";
    public static final String UMENG_CLICK_MEDICATION = "umeng_click_medication";
    public static final String UMENG_CLICK_FOLLOWUP = "umeng_click_followup";
    public static final String UMENG_CLICK_AF = "umeng_click_af";
    public static final String UMENG_CLICK_RECORD = "umeng_click_record";
    public static final String UMENG_CLICK_MAIN_BIG_AD = "umeng_click_main_big_ad";
    public static final String UMENG_CLICK_MY_RM_HUAWEI = "umeng_click_my_rm_huawei";

}
