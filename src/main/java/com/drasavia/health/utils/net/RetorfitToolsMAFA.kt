/*
 * Builds Retrofit ServiceApi clients and hands them out through two companion accessors: one whose
 * traffic goes through encryption, and one without. Each client is an OkHttp stack with 15-second
 * timeouts, InterceptorConfig and InterceptorLog, a DataConverterFactory set to the same
 * encryption flag, and the RxJava2 call adapter. The accessors keep a client in a volatile field
 * only once the stored user info carries a token. Before that, every call builds a new client, so
 * a later login is picked up.
 */
package com.drasavia.health.utils.net

import android.content.Context
import android.text.TextUtils

import com.drasavia.health.base.BaseApplication
import com.drasavia.health.utils.sputil.SPreferencesUtil

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RetorfitToolsMAFA {

    companion object {
        /**
         * Number of seconds used for the read, connect and write timeouts of every client built
         * here.
         */
        private val TIME: Long = 15

        @Volatile
        private var instance: ServiceApi? = null

        @Volatile
        private var instanceNoEncrypt: ServiceApi? = null

        /**
         * 只有在已登录(存在token)时才缓存Retorfit对像
         * */
        fun getInstance(context: Context): ServiceApi {
            // The volatile field is read once; a non-null value skips the lock and the preference
            // lookup.
            var api = instance
            if (api == null) {
                synchronized(this) {
                    val user_info =
                        SPreferencesUtil.getInstance(context).getUserInfo()
                    // With a token, one client is stored for later calls, while the client
                    // returned now comes from the separate getSA call below, so this call builds
                    // two.
                    if (!TextUtils.isEmpty(user_info.token)) {
                        instance =
                            RetorfitToolsMAFA().getSA(context)
                    }
                    api = RetorfitToolsMAFA().getSA(context)
                }
            }
            // api is assigned inside the lock whenever the cache was empty, so the !! holds.
            return api!!
        }

        /**
         * 不需要加密的Retorfit对像
         * */
        fun getInstanceNoEncrypt(context: Context): ServiceApi? {
            // Same caching rule as getInstance, but with needEncrypt false; every path here
            // assigns api despite the nullable return type.
            var api = instanceNoEncrypt
            if (api == null) {
                synchronized(this) {
                    val user_info =
                        SPreferencesUtil.getInstance(context).getUserInfo()
                    if (!TextUtils.isEmpty(user_info.token)) {
                        instanceNoEncrypt =
                            RetorfitToolsMAFA().getSA(context, false)
                    }
                    api = RetorfitToolsMAFA().getSA(context, false)
                }
            }
            return api
        }
    }

    private fun iniRetorfit(context: Context, needEncrypt: Boolean): Retrofit {
        // OkHttp runs application interceptors in the order they are added, so InterceptorLog sees
        // the request after InterceptorConfig has handled it.
        val okHttpClient = OkHttpClient().newBuilder()
            .retryOnConnectionFailure(true)//连接失败后是否重新连接
            .readTimeout(TIME, TimeUnit.SECONDS)//读取超时
            .connectTimeout(TIME, TimeUnit.SECONDS)//连接超时
            .writeTimeout(TIME, TimeUnit.SECONDS)//写超时
            .addInterceptor(InterceptorConfig(context, needEncrypt))
            .addInterceptor(InterceptorLog())
            .build()
        return Retrofit.Builder()
            .client(okHttpClient)//设置okhttp
            .baseUrl(BaseApplication.getServerUrl()?.let { "$it/" } ?: if (BaseApplication.getInstance().isInDebugMode) {
                BASE_URL_DEV_MAFA
            } else {
                BASE_URL_MAFA
            })//设置服务器路径
            .addConverterFactory(DataConverterFactory(needEncrypt))//添加数据转化器
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加rx适配器
            .build()
    }

    /**
     * needEncrypt defaults to true, which getInstance relies on by passing only the context.
     */
    private fun getSA(context: Context, needEncrypt: Boolean = true): ServiceApi {
        return iniRetorfit(context, needEncrypt).create(ServiceApi::class.java)
    }
}
