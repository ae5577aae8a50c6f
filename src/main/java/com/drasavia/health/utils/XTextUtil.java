/*
 * Wraps every literal occurrence of key in a font tag so that Html.fromHtml shows it colored.
 */
package com.drasavia.health.utils;

/**
 * 文字处理
 */
public class XTextUtil {

    /**
     * 把 text 中的 key 标成主题色 c1，返回给 Html.fromHtml 的字符串
     */
    public static String changeTextColorC1(String text, String key) {
        return text.replace(key, "<font color='#2F80ED'>" + key + "</font>");
    }
}
