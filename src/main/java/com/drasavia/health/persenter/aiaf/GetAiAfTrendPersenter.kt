/*
 * Requests the AI atrial fibrillation risk trend for a user from a start time. Every observer
 * outcome is relayed to the view with the endpoint path as its tag: the payload, business code and
 * message, error text, or loading state.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.AIAFTrendBean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class GetAiAfTrendPersenter(private val context: Context, private val view: GetAiAfTrendIF.View):GetAiAfTrendIF.Data{
    override fun APgetAiAfTrend(userPid: Long, startTime: String) {
        // 请求AI 房颤风险预测 趋势数据
        val getUrl = "aiAtrialFibrillationWarning/getAiAfTrend"
        val mapGet: MutableMap<String, Any> = mutableMapOf()
        mapGet["userPid"] = userPid
        // startTime is sent as the caller gives it; no format is checked or converted here.
        mapGet["startTime"] = startTime
        // The two parameters are merged into the GET path, and the observable is composed with
        // RxHelper.observableIO2Main before subscribing.
        RetorfitToolsMAFA.getInstance(context).APgetAiAfTrend(mergeGetUrl(getUrl, mapGet)).compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<AIAFTrendBean>(context) {
            override fun onSuccess(data: BaseData<AIAFTrendBean>) {
                // The bean can be null and is forwarded without a check.
                view.psAPgetAiAfTrend(data.data)
            }

            override fun onBusinessFailure(code: String, msg: String) {
                view.psBusinessError(getUrl, code, msg)
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                view.psShowErrorMsg(getUrl, errorMsg)
            }

            override fun onProgress(isLoading: Boolean) {
                view.psShowLoading(getUrl, isLoading)
            }
        })

    }
}
