/*
 * Talks to a third-party service, by name, for one user. One method fetches an authorization code
 * through a GET URL built by mergeGetUrl. The other sends an agreement map. Both calls go through
 * RetorfitTools, not the MAFA client, and report into the same view callbacks, so the view
 * receives a ThirdPartyServiceCode either way.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.ThirdPartyServiceCode
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitTools
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class ThirdPartyServicePersenter(private val context: Context, private val view: ThirdPartyServiceIF.View2):ThirdPartyServiceIF.Data {

    override fun APIThirdPartyServiceCode(thirdPartyName: String, userPid: Long) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        // The server key is name, not thirdPartyName.
        map["name"] = thirdPartyName //MUMEI
        map["userPid"] = userPid

        val url = mergeGetUrl("open/getAuthCode", map)

        RetorfitTools.getInstance(context).APIThirdPartyServiceCode(url)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<ThirdPartyServiceCode>(context){
                override fun onSuccess(data: BaseData<ThirdPartyServiceCode>) {
                    view.psAPIgetCode(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    // The business error code is dropped and only the message reaches the view.
                    // Every callback passes 0 as the first argument, so the view gets the same
                    // value for both requests.
                    view.psShowErrorMsg(0, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg(0, errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading(0, isLoading)
                }
            })
    }

    override fun APIagreeToUserLingDe(thirdPartyName: String, userPid: Long) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["name"] = thirdPartyName //MUMEI
        map["userPid"] = userPid
        // source is fixed to MAFA for every agreement request, whatever thirdPartyName holds.
        map["source"] = "MAFA"

        RetorfitTools.getInstance(context).APIAgreeToUseLingDe(map)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<ThirdPartyServiceCode>(context){
                override fun onSuccess(data: BaseData<ThirdPartyServiceCode>) {
                    // This is the same callback as the code fetch, so a view that started both
                    // requests cannot tell from this call which one answered.
                    view.psAPIgetCode(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psShowErrorMsg(0, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg(0, errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading(0, isLoading)
                }
            })
    }
}
