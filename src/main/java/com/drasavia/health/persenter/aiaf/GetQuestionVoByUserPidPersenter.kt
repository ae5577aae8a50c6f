/*
 * Fetches one questionnaire item for a user and reports the outcome to a view. The single method
 * fills a parameter map and passes it with the endpoint path to mergeGetUrl. It gives that result
 * to the RetorfitTools client, applies RxHelper's transformer and subscribes a BaseObserver whose
 * callbacks all forward to the view. No state is kept between calls, so each call starts its own
 * request.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.QuestionVo
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.mergeGetUrl
import com.drasavia.health.utils.net.RetorfitTools
import com.drasavia.health.utils.net.RxHelper

class GetQuestionVoByUserPidPersenter(private val context: Context, private val view: GetQuestionVoByUserPidIF.View) :
    GetQuestionVoByUserPidIF.Data {

    override fun APIgetQuestionVoByUserPid(questionPid: Long, userPid: Long) {
        val map = mutableMapOf<String, Any>()
        map["deviceFlag"] = "e"
        map["userPid"] = userPid
        map["questionPid"] = questionPid
        RetorfitTools.getInstance(context)
            .APIgetQuestionVoByUserPid(mergeGetUrl("questionnaire/getQuestionVoByUserPid", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<QuestionVo>(context) {
                override fun onSuccess(data: BaseData<QuestionVo>) {
                    view.psAPIgetQuestionVoByUserPid(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    // psBusinessError and the other error and loading methods come from BaseView,
                    // since the View interface declares only the success callback; the endpoint
                    // path passed first lets one view tell its requests apart.
                    view.psBusinessError("questionnaire/getQuestionVoByUserPid",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("questionnaire/getQuestionVoByUserPid",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("questionnaire/getQuestionVoByUserPid", isLoading)
                }
            })
    }
}
