/*
 * Fetches the AI risk warning content text for a user pid and relays each observer outcome to the
 * view. The endpoint path is the tag for every view callback: a success payload, business code and
 * message, failure text, or loading state.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class GetAiAfWarnContentPersenter(private val context: Context, private val view: GetAiAfWarnContentIF.View):GetAiAfWarnContentIF.Data{
    override fun APIgetAiAfWarnContent(userPid: Long) {
        // 获取AI风险预测内容
        val getUrl = "aiAtrialFibrillationWarning/getAiAfWarnContent"
        val mapGet: MutableMap<String, Any> = mutableMapOf()
        mapGet["userPid"] = userPid
        // The observer is typed String, so the payload is taken as plain text and not as a bean.
        RetorfitToolsMAFA.getInstance(context).APIgetAiAfWarnContent(mergeGetUrl(getUrl, mapGet)).compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<String>(context) {
            override fun onSuccess(data: BaseData<String>) {
                // A null text is forwarded as is, so the view must handle it.
                view.psAPIgetAiAfWarnContent(data.data)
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
