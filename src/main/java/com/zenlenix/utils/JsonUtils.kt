/*
 * Converts between objects and JSON text by passing every call to the shared Gson in
 * GsonUtils.INSTANCE, so all callers get the same settings.
 */
package com.zenlenix.utils

import com.drasavia.health.utils.net.GsonUtils
import java.lang.reflect.Type

/**
 * JSON 与对象互转，共用 GsonUtils 的 Gson
 */
object JsonUtils {

    fun toJson(any: Any?): String = GsonUtils.INSTANCE.toJson(any)

    /** 同 toJson，如把 Map 拼进链接参数 */
    fun parseToString(any: Any?): String = toJson(any)

    /**
     * Use the Type overload for generic targets such as a list of beans, because a Class argument
     * loses the element type.
     */
    fun <T> fromJson(json: String?, type: Type): T = GsonUtils.INSTANCE.fromJson(json, type)

    fun <T> fromJson(json: String?, clazz: Class<T>): T = GsonUtils.INSTANCE.fromJson(json, clazz)

    fun <T> parseToObject(clazz: Class<T>, json: String?): T = GsonUtils.INSTANCE.fromJson(json, clazz)
}
