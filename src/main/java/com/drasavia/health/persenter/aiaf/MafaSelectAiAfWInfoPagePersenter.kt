/*
 * Loads one page of a user's records between two times and passes the page to a view. All five
 * arguments go into a map that mergeGetUrl combines with the endpoint path. The result goes to the
 * RetorfitToolsMAFA client and through RxHelper's transformer to a BaseObserver. Success forwards
 * the nullable page bean, while business failure, other failure and loading changes go to BaseView
 * methods tagged with the endpoint path.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.PageAIAFLastedInfoBean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.mergeGetUrl
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper

class MafaSelectAiAfWInfoPagePersenter(
    private val context: Context,
    private val view: MafaSelectAiAfWInfoPageIF.View
) :
    MafaSelectAiAfWInfoPageIF.Data {

    override fun APImafaSelectAiAfWInfoPage(
        pageNum: Int,
        pageSize: Int,
        userPid: Long,
        startTime: String,
        endTime: String
    ) {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["userPid"] = userPid
        // The time strings are neither parsed nor validated here, so an empty or reversed range is
        // sent unchanged.
        map["startTime"] = startTime
        map["endTime"] = endTime
        RetorfitToolsMAFA.getInstance(context)
            .APImafaSelectAiAfWInfoPage(mergeGetUrl("aiAtrialFibrillationWarning/selectAiAfWInfoPage", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<PageAIAFLastedInfoBean>(context) {
                override fun onSuccess(data: BaseData<PageAIAFLastedInfoBean>) {
                    view.psAPImafaSelectAiAfWInfoPage(data.data)
                }

                override fun onBusinessFailure(code: String,msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/selectAiAfWInfoPage",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/selectAiAfWInfoPage",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/selectAiAfWInfoPage", isLoading)
                }
            })
    }
}
