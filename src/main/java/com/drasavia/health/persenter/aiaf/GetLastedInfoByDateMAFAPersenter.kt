/*
 * Requests the latest AI atrial fibrillation info for one user on one date. It relays every
 * observer outcome to the view with the endpoint path as the tag: the payload, business code and
 * message, failure text, or loading state.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.AIAFLastedInfoBean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class GetLastedInfoByDateMAFAPersenter(private val context: Context, private val view: GetLastedInfoByDateMAFAIF.View):GetLastedInfoByDateMAFAIF.Data{
    override fun APmafaGetLastedInfoByDate(date: String, userPid: Long) {
        // 获取指定日期的最新AI房颤信息
        val getUrl = "aiAtrialFibrillationWarning/getLastedInfoByDate"
        val mapGet: MutableMap<String, Any> = mutableMapOf()
        mapGet["userPid"] = userPid
        // The date string is sent as given; its format is neither checked nor converted here.
        mapGet["date"] = date
        // Both parameters are merged into the GET path, and the call goes through the
        // RetorfitToolsMAFA instance and the RxHelper.observableIO2Main transformer.
        RetorfitToolsMAFA.getInstance(context).APmafaGetLastedInfoByDate(mergeGetUrl(getUrl, mapGet)).compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<AIAFLastedInfoBean>(context) {
            override fun onSuccess(data: BaseData<AIAFLastedInfoBean>) {
                // A null bean is forwarded unchanged.
                view.psAPmafaGetLastedInfoByDate(data.data)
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
