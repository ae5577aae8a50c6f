/*
 * Fetches an auth code for a named service and routes the user. An encrypted GET to
 * open/getAuthCode runs through RetorfitTools and RxHelper.observableIO2Main. A granted result
 * opens a mini program via WXUtil, while a refused one starts AgreeToUseLingDeActivity; failures,
 * business errors and progress events are ignored.
 */
package com.drasavia.health.utils.net

import android.content.Intent
import android.text.TextUtils
import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.base.bean.User
import com.drasavia.health.data.ThirdPartyServiceCode
import com.drasavia.health.model_home.activity.thirdPartyService.AgreeToUseLingDeActivity
import com.drasavia.health.utils.WXUtil

object JustRequest {
    fun getThirdPartyServiceCode(context: BaseActivity, appName: String, user: User, path: String, regionType: Int = -1) {
        // An empty appName stops before any request, showing the localized error text with the
        // suffix by appname.
        if (TextUtils.isEmpty(appName)) {
            context.showToast(context.getString(R.string.navigate_param_error) + "by appname")
            return
        }

        // mutableMapOf keeps insertion order, so the query is name=<appName>&userPid=<pid> before
        // mergeGetUrl encrypts it by default.
        val map = mutableMapOf<String, Any?>()
        map["name"] = appName
        map["userPid"] = user.pid

        RetorfitTools.getInstance(context)
            .APIThirdPartyServiceCode(mergeGetUrl("open/getAuthCode", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<ThirdPartyServiceCode>(context) {
                override fun onSuccess(data: BaseData<ThirdPartyServiceCode>) {
                    val serviceCode = data.data

                    if (serviceCode.hasAuth) {
                        // Authorised but without a code does nothing; regionType, -1 by default,
                        // is passed through unchanged.
                        if (serviceCode.code.isNullOrEmpty()) return
                        WXUtil.openMiniProgram(user, context, serviceCode.code, path, regionType)
                    } else {
                        context.startActivity(Intent(context, AgreeToUseLingDeActivity::class.java))
                    }
                }

                override fun onFailure(e: Throwable, errorMsg: String) {

                }

                override fun onProgress(isLoading: Boolean) {
                }

                override fun onBusinessFailure(code: String, msg: String) {

                }
            })
    }


}
