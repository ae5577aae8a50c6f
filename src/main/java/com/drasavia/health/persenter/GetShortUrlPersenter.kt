/*
 * Requests short-link info for a pid and hands each outcome from the observer to the view. Success
 * passes the payload, a business failure passes the server code and message, and any other failure
 * passes an error text; loading changes are passed on too. The request path string is the tag
 * given with every view callback.
 */
package com.drasavia.health.persenter

import android.content.Context

import com.drasavia.health.data.UrlShortBean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class GetShortUrlPersenter(private val context: Context, private val view: GetShortUrlIF.View):GetShortUrlIF.Data {
    override fun APIgetShortUrlInfoByPid(pid: Long) {
        val getPathMAFA = "s/getShortUrlInfoByPid"
        val mapGetMAFA: MutableMap<String, Any> = mutableMapOf()
        mapGetMAFA["pid"] = pid
        // mergeGetUrl folds the pid map into the path. The call is then composed with
        // RxHelper.observableIO2Main before the subscription starts.
        RetorfitToolsMAFA.getInstance(context).APIgetShortUrlInfoByPid(mergeGetUrl(getPathMAFA, mapGetMAFA)).compose(RxHelper.observableIO2Main(context)).subscribe(object :
            BaseObserver<UrlShortBean>(context) {
            override fun onSuccess(data: BaseData<UrlShortBean>) {
                // The payload can be null, and the view parameter is nullable, so it is forwarded
                // without a check.
                view.psAPIgetShortUrlInfoByPid(data.data)
            }

            override fun onBusinessFailure(code: String, msg: String) {
                view.psBusinessError(getPathMAFA, code, msg)
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                view.psShowErrorMsg(getPathMAFA, errorMsg)
            }

            override fun onProgress(isLoading: Boolean) {
                view.psShowLoading(getPathMAFA, isLoading)
            }
        })
    }
}
