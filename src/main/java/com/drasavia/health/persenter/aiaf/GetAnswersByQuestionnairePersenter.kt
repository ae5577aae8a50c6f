/*
 * Fetches the questionnaire answers that belong to a user and a warning record, and relays each
 * observer outcome to the view with the endpoint path as the tag. Unlike the sibling presenters in
 * this package, it calls RetorfitTools, not RetorfitToolsMAFA, and it subscribes with a
 * BaseObserver typed Any.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.Answer
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitTools
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class GetAnswersByQuestionnairePersenter(private val context: Context, private val view: GetAnswersByQuestionnaireIF.View):GetAnswersByQuestionnaireIF.Data{
    override fun APIgetAnswersByQuestionnaire(userPid: Long, aiAfWarnPid:Long) {
        // 获取问卷答案
        val getUrl = "answer/getAnswersByQuestionnaire"
        val mapGet: MutableMap<String, Any> = mutableMapOf()
        mapGet["userPid"] = userPid
        // questionnairePid is fixed in this code; callers cannot choose it.
        mapGet["questionnairePid"] = 26
        mapGet["aiAfWarnPid"] = aiAfWarnPid
        RetorfitTools.getInstance(context).APIgetAnswersByQuestionnaire(mergeGetUrl(getUrl, mapGet)).compose(RxHelper.observableIO2Main(context)).subscribe(object : BaseObserver<Any>(context) {
            override fun onSuccess(data: BaseData<Any>) {
                // The observer is typed Any, so the list type comes only from this cast; a null
                // payload stays null.
                view.psAPIgetAnswersByQuestionnaire(data.data as List<Answer>?)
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
