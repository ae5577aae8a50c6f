/*
 * Builds GET URLs from a path and an ordered parameter map, optionally encrypting the query with
 * TinkUtil.
 */
package com.drasavia.health.utils.net

import com.drasavia.health.utils.Jlog

/**
 * 拼接URL，替代get请求中的@Query，加密方式见 TinkUtil
 * @param url 请求地址
 * @param map 参数 @Query  可为null
 * @param needEncrypt 是否加密参数
 */
fun mergeGetUrl(url: String, map: Map<String, Any?>? = null, needEncrypt: Boolean = true): String {
    val buffer = StringBuilder()
    // A null map returns url unchanged; an empty map still appends ?.
    if (map == null) {
        return url
    }
    // tag counts pairs so that & only separates them: {a=1, b=null} gives a=1&b=null.
    var tag = 0
    for ((id, value) in map) {
        tag++
        buffer.append(id).append("=").append(value)
        if (map.size != tag) {
            buffer.append("&")
        }
    }
    Jlog.i("mergeGetUrl", "Get 请求 url：$url       parameter：$buffer")
    return if (needEncrypt) {
        url + "?" + TinkUtil.encrypt(buffer.toString(), "")
    } else {
        url + "?" + buffer
    }
}
