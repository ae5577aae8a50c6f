/*
 * Requests the AI atrial fibrillation warning trend for a user pid and passes each observer
 * outcome to the view. The endpoint path is the tag in every view callback: the payload on
 * success, business code and message, failure text, and loading changes.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.AiAfWarnBean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class GetAiAfWarnTrendPersenter(private val context: Context, private val view: GetAiAfWarnTrendIF.View):GetAiAfWarnTrendIF.Data{
    override fun APIgetAiAfWarnTrend(userPid: Long) {
        // 请求AI 房颤风险预测 趋势数据
        val getUrl = "aiAtrialFibrillationWarning/getAiAfWarnTrend"
        val mapGet: MutableMap<String, Any> = mutableMapOf()
        mapGet["userPid"] = userPid
        // Only userPid is merged into the GET path; the call goes through the RetorfitToolsMAFA
        // instance and the RxHelper.observableIO2Main transformer.
        RetorfitToolsMAFA.getInstance(context).APIgetAiAfWarnTrend(mergeGetUrl(getUrl, mapGet)).compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<AiAfWarnBean>(context) {
            override fun onSuccess(data: BaseData<AiAfWarnBean>) {
                // The bean may be null and is passed on without a check.
                view.psAPIgetAiAfWarnTrend(data.data)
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
