/*
 * Checks mainland mobile numbers and masks their middle digits for display.
 */
package com.zenlenix.utils;

import android.text.TextUtils;

/**
 * 正则校验
 */
public class RegularExpUtils {

    /**
     * 是否为大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String phone) {
        // The pattern needs a 1, then a digit from 3 to 9, then nine more digits. Null or empty
        // input gives false.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 隐藏手机号中间四位，如 138****5678；不是手机号时原样返回
     */
    public static String visiablePhone(String phone) {
        if (!isMobile(phone)) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
