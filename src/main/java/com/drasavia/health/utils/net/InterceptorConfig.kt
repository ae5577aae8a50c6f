/*
 * OkHttp interceptor that copies each outgoing request and adds three headers before passing it
 * on: a decrypt flag from the constructor, a fixed lang value and the stored user's token. The
 * token is read from SPreferencesUtil on every call, so a new login applies without rebuilding the
 * client.
 */
package com.drasavia.health.utils.net

import android.content.Context
import com.drasavia.health.utils.sputil.SPreferencesUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class InterceptorConfig(private val context: Context, private val needEncrypt: Boolean) : Interceptor {
    private val TAG = "ConfigInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val sPreferencesUtil = SPreferencesUtil.getInstance(context)
        val userInfo = sPreferencesUtil.userInfo
        val token = userInfo.token

        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("decrypt", if (needEncrypt) "1" else "0") //0不需要解密1需要解密
        builder.addHeader("lang", "0")
        builder.addHeader("token", token)
        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
