/*
 * Logs the method and URL of each request, then buffers the response body and returns the response
 * with an equivalent body.
 */
package com.drasavia.health.utils.net

import com.drasavia.health.utils.Jlog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class InterceptorLog(val token: String = "") : Interceptor {
    private val TAG = "LogInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // 只记录方法和地址，不记录请求头中的token
        Jlog.i(TAG, "Request{method=${request.method}, url=${request.url}}")
        // 发送请求
        val response = chain.proceed(chain.request())

        val mediaType = response.body?.contentType()
        // string() consumes the one-shot body, so a fresh body is rebuilt from the same text and
        // media type for downstream readers.
        val content = response.body!!.string()
        return response.newBuilder()
            .body(ResponseBody.create(mediaType, content))
            .build()
    }
}
