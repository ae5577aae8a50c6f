/*
 * Keeps app settings and cached user data in the default SharedPreferences through a lazily
 * created singleton. String, Integer, Boolean, Float and Long values are stored directly. Any
 * other object is Java-serialized and stored as a Base64 string, which getObject reverses.
 * saveParam applies each write at once on one shared editor, while removeKey and removeAllKey
 * commit synchronously on that same editor. Higher-level methods map User, doctor, WechatUserBean,
 * ad and flag values onto the keys declared in SpKey.
 */
package com.drasavia.health.utils.sputil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.bean.AppStartAdBean;
import com.drasavia.health.model_mine.bean.WechatUserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地存储
 */
public class SPreferencesUtil {

    /**
     * Used only for the fallback string resources in getUserInfo; it is taken from
     * BaseApplication, not from the constructor argument.
     */
    private Context mApplicationContext;
    private static SPreferencesUtil preferencesUtil;
    private SharedPreferences preferences = null;
    /**
     * Created on the first write or removal and then reused by every later one; the synchronized
     * methods all share it.
     */
    private SharedPreferences.Editor editor = null;


    /**
     * @param context
     */
    private SPreferencesUtil(Context context) {
        if (mApplicationContext == null) {
            mApplicationContext = BaseApplication.getInstance().getApplicationContext();
        }
        // The context argument only selects the preferences file, through its application context.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }


    /**
     * Only the context of the first call is used, and later arguments are ignored. The second null
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static SPreferencesUtil getInstance(Context context) {
        if (preferencesUtil == null) {
            synchronized (SPreferencesUtil.class) {
                if (preferencesUtil == null) {
                    preferencesUtil = new SPreferencesUtil(context);
                }
            }
        }
        return preferencesUtil;
    }


    /**
     * 传入String  int long float boolean
     * 其他类型都序列化后转为Base64字符串保存
     *
     * @param key   键
     * @param value 值
     */
    public synchronized SPreferencesUtil saveParam(String key, Object value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        // A null value writes nothing and calls no apply, so the key keeps whatever was stored
        // before.
        if (value != null) {
            // Dispatch uses the simple class name, so only the listed boxed types match; a Short
            // or Double, for example, falls through to the serialized branch.
            final String type = value.getClass().getSimpleName();
            if ("String".equals(type)) {
                editor.putString(key, (String) value);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) value);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) value);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) value);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) value);
            } else {
                // Other values must be Serializable. On failure the error is logged and this key
                // is not put, but apply still runs for any edits already pending on the shared
                // editor.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = null;
                String productBase64 = null;
                try {
                    oos = new ObjectOutputStream(baos);
                    oos.writeObject(value);
                    productBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                    editor.putString(key, productBase64);
                    Log.d(getClass().getSimpleName(), "save object success");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(getClass().getSimpleName(), "save object error");
                }
            }
            // apply updates the in-memory map at once and writes to disk in the background.
            editor.apply();
        }
        // Returns the singleton so that calls can be chained.
        return preferencesUtil;
    }

    /**
     * 获取String  int long float boolean  类型的键
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return
     */
    public Object getParam(String key, Object defaultValue) {
        // defaultValue must not be null, because its class picks the getter; an unlisted type
        // returns null without reading. Reading a key stored under another type throws
        // ClassCastException from SharedPreferences.
        final String type = defaultValue.getClass().getSimpleName();
        if ("String".equals(type)) {
            return preferences.getString(key, (String) defaultValue);
        } else if ("Integer".equals(type)) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(type)) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(type)) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(type)) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        return null;
    }


    /**
     * 获取类(用户信息)
     *
     * @param key 键
     * @return 返回类
     */
    public Object getObject(String key) {
        // An absent key, text that is not valid Base64, or bytes that are not a serialized object
        // all end in the catch and give null.
        String productBase64 = preferences.getString(key, "");
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            final Object object = objectInputStream.readObject();
            Log.d(getClass().getSimpleName(), "Get object success");
            return object;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Get object is error");
        }
        return null;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public User getUserInfo() {
        // Each field falls back to its default when its key is missing. The casts rely on every
        // key having been written with the type of its default, for example USER_DOCSEX as
        // Integer. After removeDocInfo the doctor id reads -1, not the default 0.
        User user = new User((Long) getParam(SpKey.USER_DOCID, 0L), (String) getParam(SpKey.USER_DOCPHOTOURL, ""),
                (String) getParam(SpKey.USER_DOCNAME, ""), (String) getParam(SpKey.USER_TECHNICALTITLE, ""),
                (String) getParam(SpKey.USER_SUBINSTITUTIONNAME, ""), (String) getParam(SpKey.USER_DOCINSTITUTIONNAME, ""),
                (Integer) getParam(SpKey.USER_DOCSEX, 0), (Long) getParam(SpKey.USER_PID, 0L),
                (String) getParam(SpKey.USER_NAME, mApplicationContext.getString(R.string.unknown)), (String) getParam(SpKey.USER_PASSWORD, ""),
                (String) getParam(SpKey.USER_ICON, ""), (String) getParam(SpKey.USER_QRCODE, "0"),
                (Integer) getParam(SpKey.USER_SEX, 1), (String) getParam(SpKey.USER_BIRTHDAY, mApplicationContext.getString(R.string.unknown)),
                (String) getParam(SpKey.USER_PHONE, ""), (String) getParam(SpKey.USER_ADDRESS, mApplicationContext.getString(R.string.unknown)),
                (String) getParam(SpKey.USER_REMARKS, mApplicationContext.getString(R.string.unknown)), (Integer) getParam(SpKey.USER_HEIGHT, 0),
                (String) getParam(SpKey.USER_OUTPATIENTNUMBER, mApplicationContext.getString(R.string.no)), (String) getParam(SpKey.USER_TOKEN, "0"),
                (Boolean) getParam(SpKey.USER_WXBAIN, false));

        return user;
    }

    /**
     * 保存用户信息
     *
     * @param user 用户信息
     */
    public void setUserInfo(User user) {
        // Doctor fields are reset first, so a user without a doctor does not keep the previous
        // user's doctor.
        removeDocInfo();
        if (user.getDoctor() != null) {
            addDocInfo(user.getDoctor());
        }
        saveParam(SpKey.USER_PID, user.getPid());

        // This also changes the name on the passed User object, not only the stored copy.
        user.setName(checkNameIsPhone(user.getName()));
        saveParam(SpKey.USER_NAME, TextUtils.isEmpty(user.getName()) ? "" : user.getName());
        // An empty password leaves the stored one unchanged instead of clearing it.
        if (!TextUtils.isEmpty(user.getPassword())) {
            saveParam(SpKey.USER_PASSWORD, user.getPassword());
        }
        saveParam(SpKey.USER_ICON, TextUtils.isEmpty(user.getPhotoUrl()) ? "" : user.getPhotoUrl());
        saveParam(SpKey.USER_QRCODE, TextUtils.isEmpty(user.getQrcode()) ? "" : user.getQrcode());
        saveParam(SpKey.USER_SEX, user.getSex());
        saveParam(SpKey.USER_BIRTHDAY, TextUtils.isEmpty(user.getBirthday()) ? "" : user.getBirthday());
        saveParam(SpKey.USER_PHONE, TextUtils.isEmpty(user.getPhone()) ? "" : user.getPhone());
        saveParam(SpKey.USER_ADDRESS, TextUtils.isEmpty(user.getAddress()) ? "" : user.getAddress());
        saveParam(SpKey.USER_REMARKS, TextUtils.isEmpty(user.getRemarks()) ? "" : user.getRemarks());
        saveParam(SpKey.USER_HEIGHT, user.getHeight());
        saveParam(SpKey.USER_TOKEN, TextUtils.isEmpty(user.getToken()) ? "" : user.getToken());
        saveParam(SpKey.USER_OUTPATIENTNUMBER, (!TextUtils.isEmpty(user.getOutPatientNumber())) ? user.getOutPatientNumber() : "");
        saveParam(SpKey.USER_WXBAIN, user.isBindWx());
        // Unbinding also drops the stored WechatUserBean, so getWeChatInfo then returns null.
        if (!user.isBindWx()) {
            removeKey(SpKey.USER_WXBAIN_NAME);
        }
    }

    /**
     * A null field writes nothing, so when called from setUserInfo it keeps the empty or -1 value
     * just written by removeDocInfo.
     */
    public void addDocInfo(User.DoctorBean doctorBean) {
        saveParam(SpKey.USER_DOCID, doctorBean.getPid());
        saveParam(SpKey.USER_DOCSEX, doctorBean.getSex());
        saveParam(SpKey.USER_DOCPHOTOURL, doctorBean.getPhotoUrl());
        saveParam(SpKey.USER_DOCNAME, doctorBean.getName());
        saveParam(SpKey.USER_DOCINSTITUTIONNAME, doctorBean.getInstitutionName());
        saveParam(SpKey.USER_SUBINSTITUTIONNAME, doctorBean.getSubInstitutionName());
        saveParam(SpKey.USER_TECHNICALTITLE, doctorBean.getTechnicalTitle());
    }

    public void removeDocInfo() {
        // Writes the same types that getUserInfo casts to: Long for the id, Integer for sex, and
        // strings for the rest.
        saveParam(SpKey.USER_DOCID, -1L);
        saveParam(SpKey.USER_DOCSEX, 0);
        saveParam(SpKey.USER_DOCPHOTOURL, "");
        saveParam(SpKey.USER_DOCNAME, "");
        saveParam(SpKey.USER_DOCINSTITUTIONNAME, "");
        saveParam(SpKey.USER_SUBINSTITUTIONNAME, "");
        saveParam(SpKey.USER_TECHNICALTITLE, "");
    }

    /**
     * 获取微信用户信息
     *
     * @return
     */
    public WechatUserBean getWeChatInfo() {
        Object temp = null;
        try {
            // A stored object of another class fails the cast and is caught, giving null; a
            // missing key already yields null from getObject.
            temp = getObject(SpKey.USER_WXBAIN_NAME);
            return (WechatUserBean) temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存微信用户信息
     *
     * @param weChatInfo
     */
    public void setWeChatInfo(WechatUserBean weChatInfo) {
        if (weChatInfo == null) {
            removeKey(SpKey.USER_WXBAIN_NAME);
        } else {
            saveParam(SpKey.USER_WXBAIN_NAME, weChatInfo);
        }
    }

    /**
     * 初始化通知组ID
     */
    public void initNotifiGroup() {
        // All five flags, msg_group_1 to msg_group_5, are set to false, and each write is applied
        // separately.
        saveParam("msg_group_1", false);
        saveParam("msg_group_2", false);
        saveParam("msg_group_3", false);
        saveParam("msg_group_4", false);
        saveParam("msg_group_5", false);
    }

    /**
     * 获取当前登入的主账号信息
     *
     * @return
     */
    public User getMainUser() {
        Object temp = null;
        try {
            // NOW_LOGIN_PID holds the whole serialized User, not only its id.
            temp = getObject(SpKey.NOW_LOGIN_PID);
            return (User) temp;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 保存当前登入的主账号信息
     *
     * @param user
     */
    public void setMainUser(User user) {
        if (user != null) {
            user.setName(checkNameIsPhone(user.getName()));
        }
        // A null user writes nothing, so the earlier main user stays stored.
        saveParam(SpKey.NOW_LOGIN_PID, user);
    }

    /**
     * 获取广告信息
     *
     * @return
     */
    public AppStartAdBean getAdInfo() {
        Object temp = null;
        try {
            temp = getObject(SpKey.AD_INFO);
            return (AppStartAdBean) temp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存广告信息
     *
     * @param infoBean
     */
    public void setADinfo(AppStartAdBean infoBean) {
        // A null bean writes nothing, so any previously stored ad stays readable.
        saveParam(SpKey.AD_INFO, infoBean);
    }


    public Integer getAppLanguage() {
        // Returns 0 when no language has been saved.
        return (Integer) getParam(SpKey.APP_LANGUAGE, 0);
    }

    public void setAppLanguage(int language) {
        saveParam(SpKey.APP_LANGUAGE, language);
    }

    /**
     * 获取是否可以闯关
     *
     * @return
     */
    public boolean getSubtype1CanBreak() {
        // The cast unboxes the Boolean from getParam; the default false keeps it non-null unless
        // the key holds another type.
        return (boolean) getParam(SpKey.SUBTYPE1_CAN_BREAK, false);
    }

    /**
     * 保存是否可以闯关
     */
    public void setSubtype1CanBreak(boolean canBreak) {
        saveParam(SpKey.SUBTYPE1_CAN_BREAK, canBreak);
    }


    /**
     * 根据key删除信息
     *
     * @param key 键
     */
    public synchronized void removeKey(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        // commit writes to disk synchronously on the calling thread, unlike the apply used by
        // saveParam.
        editor.remove(key).commit();
    }

    /**
     * 清除所有数据 谨慎使用
     */
    public synchronized void removeAllKey() {
        if (editor == null) {
            editor = preferences.edit();
        }
        // Clears every key in the default preferences file, including keys written by code outside
        // this class.
        editor.clear().commit();
    }

    private String checkNameIsPhone(String string) {
        // Null or empty names become an empty string.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // Names that RegularExpUtils.isMobile accepts are replaced by its visiablePhone result;
        // all other names pass through unchanged.
        if (RegularExpUtils.isMobile(string)) {
            return RegularExpUtils.visiablePhone(string);
        } else {
            return string;
        }
    }

}
