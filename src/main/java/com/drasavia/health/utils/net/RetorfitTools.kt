/*
 * Builds ServiceApi clients: OkHttp with 15-second timeouts and the config and log interceptors,
 * inside Retrofit with DataConverterFactory and an RxJava2 adapter. The needEncrypt flag goes to
 * both the header interceptor and the converter. Encrypted and plain clients have separate cache
 * slots, which are filled only once a token is stored.
 */
package com.drasavia.health.utils.net

import android.content.Context
import android.text.TextUtils
import com.drasavia.health.base.BaseApplication
import com.drasavia.health.utils.sputil.SPreferencesUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

class RetorfitTools {
    /**
     * @param context 用于读取用户token
     * @param needEncrypt 是否需加密
     */
    private fun iniRetorfit(context: Context, needEncrypt: Boolean): Retrofit {
        val okhttpClient = OkHttpClient().newBuilder()
            .retryOnConnectionFailure(true)
            .readTimeout(TIME, TimeUnit.SECONDS)//设置读取超时时间
            .connectTimeout(TIME, TimeUnit.SECONDS)//设置请求超时时间
            .writeTimeout(TIME, TimeUnit.SECONDS)//设置写入超时时间
            .addInterceptor(InterceptorConfig(context, needEncrypt))
            .addInterceptor(InterceptorLog())
            .build()

        return Retrofit.Builder()
            .client(okhttpClient)
            .baseUrl(BaseApplication.getServerUrl()?.let { "$it/" } ?: if (BaseApplication.getInstance().isInDebugMode()) {
                "https://beta.health-api.example/health/"
            } else {
                "https://api.health-api.example/health/"
            })
            .addConverterFactory(DataConverterFactory(needEncrypt))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }


    companion object {
        private const val TIME: Long = 15
        /**
         * Volatile makes a client stored under the lock visible to the unlocked read in the
         * getters.
         */
        @Volatile
        private var instance: ServiceApi? = null
        @Volatile
        private var instanceNoEncrypt: ServiceApi? = null

        //仅在用户已登录时缓存实例
        fun getInstance(context: Context): ServiceApi {
            var api = instance
            // Both getters share one lock. With a token stored, one client is cached and a second,
            // separately built client is returned to this caller; without a token nothing is
            // cached, and each call builds a new client.
            if (api == null) {
                api = synchronized(this) {
                    val sPreferencesUtil = SPreferencesUtil.getInstance(context)
                    val userInfo = sPreferencesUtil.userInfo

                    if (!TextUtils.isEmpty(userInfo.token)) {
                        instance = RetorfitTools().getSA(context)
                    }
                    RetorfitTools().getSA(context)
                }
            }
            return api
        }

        fun getInstanceNoEncrypt(context: Context): ServiceApi {
            var api = instanceNoEncrypt
            if (api == null) {
                api = synchronized(this) {
                    val sPreferencesUtil = SPreferencesUtil.getInstance(context)
                    val userInfo = sPreferencesUtil.userInfo

                    if (!TextUtils.isEmpty(userInfo.token)) {
                        instanceNoEncrypt = RetorfitTools().getSA(context, false)
                    }
                    RetorfitTools().getSA(context, false)
                }
            }
            return api
        }
    }

    private fun getSA(context: Context, needEncrypt: Boolean = true): ServiceApi {
        return iniRetorfit(context, needEncrypt).create(ServiceApi::class.java)
    }


}
