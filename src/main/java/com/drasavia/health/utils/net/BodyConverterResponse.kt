/*
 * Turns a Retrofit response body into BaseData<T>. The body is parsed as a JSON envelope and its
 * data field is read as text, then decrypted with TinkUtil when needEncrypt is set. That text is
 * written back as a real JSON array, object, string or absent value, and Gson parses the rebuilt
 * envelope. On any failure, encrypted mode raises IOException while plain mode reparses the text
 * as BaseData<Any>.
 */
package com.drasavia.health.utils.net

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.drasavia.health.utils.Jlog
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.Type

class BodyConverterResponse<T>(private val gson: Gson,
                               val adapter: TypeAdapter<T>,
                               var type: Type,
                               val ann: Array<Annotation>,
                               private val needEncrypt: Boolean): Converter<ResponseBody, BaseData<T>> {
    private val TAG = "BodyConverterResponse"
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): BaseData<T> {
        Jlog.i(TAG, "-↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓- Response -↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓--↓-")
        // string() consumes the body once; the catch block reuses response, which holds the raw
        // text until it is replaced with the rebuilt envelope.
        var response = value.string()

        try {
            var obj = JSONObject(response)
            var parseType = type
            // optString gives an empty string for a missing key and the JSON text of a nested
            // object or array, so data works whether the server sends it quoted or inline.
            val backData = obj.optString("data")
            val encrypt = if (needEncrypt) {
                TinkUtil.decrypt(backData, "")
            } else {
                backData
            }

            //把后台返回的data数据字段转成对应的JSON格式
            when (JSONTokener(encrypt).nextValue()) {
                is JSONArray -> {
                    obj = obj.putOpt("data", JSONArray(encrypt))
                }
                is JSONObject -> {
                    obj = obj.putOpt("data", JSONObject(encrypt))
                }
                else -> {
                    // For example, encrypt "null" becomes JSONObject.NULL and lands here, so data
                    // is cleared: callers typed BaseData<String> get an empty string, and for
                    // other types put with null removes the key.
                    if (encrypt == "{}" || encrypt == "[]" || encrypt == "null" || TextUtils.isEmpty(encrypt) || TextUtils.isEmpty(backData)) {
                        Jlog.e(TAG, "data为空")

                        if (type == object : TypeToken<BaseData<String>>() {}.type) {
                            obj.put("data", "")
                        } else {
                            obj.put("data", null)
                        }
                    } else {
                        obj.put("data", encrypt)
                        // A plain scalar cannot match the declared bean type, so the target type
                        // is widened to Any for this response only.
                        parseType = object : TypeToken<BaseData<Any>>() {}.type
                    }

                }
            }
            response = obj.toString()

            Jlog.i(TAG, "Response Decrypted ->$obj")

            //将JSON 转成bean
            return gson.fromJson(response, parseType)
        } catch (e: Exception) {
            Jlog.e(TAG, "数据处理失败(local)", e)
            // IOException lets Retrofit report the call as failed; the finally logging still runs
            // either way and needs ann to hold at least one element.
            if (needEncrypt) throw IOException("数据处理失败(local)", e)

            return gson.fromJson(response, object : TypeToken<BaseData<Any>>() {}.type)
        } finally {
            Jlog.i(TAG, "Response API ->${ann[0]}")
            Jlog.i(TAG, "-↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑- Response -↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑--↑-")
        }
    }
}
