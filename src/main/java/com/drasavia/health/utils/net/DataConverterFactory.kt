/*
 * Tells Retrofit how to read and write bodies with the shared Gson instance: each reply converter
 * gets the Gson adapter for the method's declared type plus the needEncrypt flag, and request
 * bodies are serialised in one step.
 */
package com.drasavia.health.utils.net

import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 回复由 BodyConverterResponse 转成 BaseData (needEncrypt 时先解密 data); @Body 以 JSON 发送
 */
class DataConverterFactory(private val needEncrypt: Boolean) : Converter.Factory() {
    private val gson = GsonUtils.INSTANCE

    /**
     * The adapter is looked up for the exact declared type, so a generic type such as BaseData of
     * a list keeps its element type.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
        BodyConverterResponse(gson, gson.getAdapter(TypeToken.get(type)), type, annotations, needEncrypt)

    /**
     * Any object is accepted whatever the parameter type, turned into JSON text by Gson and sent
     * with a UTF-8 JSON media type.
     */
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>,
                                      retrofit: Retrofit): Converter<*, RequestBody> =
        Converter<Any, RequestBody> { gson.toJson(it).toRequestBody("application/json; charset=UTF-8".toMediaType()) }
}
