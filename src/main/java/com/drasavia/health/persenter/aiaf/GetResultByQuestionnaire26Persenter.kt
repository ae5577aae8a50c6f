/*
 * Fetches a questionnaire result text for a user and reports it to a view. The method builds a
 * one-entry map, turns it into a request string with mergeGetUrl and calls the RetorfitTools
 * client through RxHelper's transformer. A BaseObserver then delivers the string on success.
 * Business failures, other failures and loading changes go to BaseView methods tagged with the
 * endpoint path.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.mergeGetUrl
import com.drasavia.health.utils.net.RetorfitTools
import com.drasavia.health.utils.net.RxHelper

class GetResultByQuestionnaire26Persenter(
    private val context: Context,
    private val view: GetResultByQuestionnaire26IF.View
) :
    GetResultByQuestionnaire26IF.Data {

    override fun APIgetResultByQuestionnaire26(userPid: Long) {
        val map = mutableMapOf<String, Any>()
        // userPid is the only query parameter, and unlike the single-question request no
        // deviceFlag is added.
        map["userPid"] = userPid
        RetorfitTools.getInstance(context)
            .APIgetResultByQuestionnaire26(mergeGetUrl("questionnaire/getResultByQuestionnaire26", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                override fun onSuccess(data: BaseData<String>) {
                    view.psAPIgetResultByQuestionnaire26(data.data)
                }

                override fun onBusinessFailure(code: String,msg: String) {
                    view.psBusinessError("questionnaire/getResultByQuestionnaire26",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("questionnaire/getResultByQuestionnaire26",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("questionnaire/getResultByQuestionnaire26", isLoading)
                }
            })
    }
}
