/*
 * Turns a Throwable from an Rx network call into a short Chinese message for display, after
 * logging the throwable's message. Network and parse failures each map to a fixed text with a
 * numbered code, and HTTP errors map by status class. Anything else falls back to a generic text,
 * or to toString for non-Exception throwables.
 */
package com.drasavia.health.utils.net

import com.google.gson.JsonParseException
import com.drasavia.health.utils.Jlog

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

import org.json.JSONException

import retrofit2.HttpException

class RxExceptionUtil private constructor() {

    companion object {
        //异常处理
        fun exceptionHandler(e: Throwable): String {
            Jlog.e("RxExceptionUtil", e.message + "")
            if (e is UnknownHostException) {
                return "网络不可用(code:1)"
            } else if (e is ConnectException) {
                return "服务器连接失败(code:2)"
            } else if (e is SocketTimeoutException) {
                return "请求超时(code:3)"
            } else if (e is SocketException) {
                return "网络错误(code:4)"
            } else if (e is HttpException) {
                return convertStatusCode(e)
            } else if (e is ParseException) {
                return "数据解析错误(code:5)"
            } else if (e is JSONException) {
                return "数据解析错误(code:6)"
            } else if (e is JsonParseException) {
                return "数据解析错误(code:7)"
            } else if (e is Exception) {
                return "阿ou...出错了.(code:8)"
            } else {
                return e.toString()
            }
        }

        //http状态码处理 这里可以将服务器错误统一处理 这里只判断一部分，更多需要的自己扩充
        private fun convertStatusCode(httpException: HttpException): String {
            // Status 404 gives the 400-class text with (404), and 503 gives the 500-class text
            // with (503). Codes outside 300 to 599 fall back to the response's own message.
            val msg = if (httpException.code() in 500..599) {
                "服务器处理请求出错(${httpException.code()})"
            } else if (httpException.code() in 400..499) {
                "服务器无法处理请求(${httpException.code()})"
            } else if (httpException.code() in 300..399) {
                "请求被重定向到其他页面(${httpException.code()})"
            } else {
                httpException.message()
            }
            return msg
        }
    }
}
