/*
 * Submits a user's answers to a questionnaire and reports the saved result to a view. The method
 * builds a map of the answer list and ids and passes it directly to the RetorfitTools client. It
 * then applies RxHelper's transformer and subscribes a BaseObserver. On success the view gets the
 * result bean together with the answers, and the other callbacks go to BaseView methods tagged
 * with "answer/saveAnswers2".
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.AnswerBean2
import com.drasavia.health.data.SaveAnswersResultBean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitTools
import com.drasavia.health.utils.net.RxHelper

class SaveOtherAnswersPersenter(private val context: Context, private val view: SaveOtherAnswersContract.View) :
    SaveOtherAnswersContract.Data {

    override fun savaAnswersOthers(answerList : List<AnswerBean2>, questionnairePid: Long, userPid: Long, aiAfWarnPid: Long) {
        val map = mutableMapOf<String, Any>()
        map["deviceFlag"] = "e"
        map["answerList"] = answerList
        map["questionnairePid"] = questionnairePid
        map["userPid"] = userPid
        // Only a positive id is sent. The override inherits the interface default of -1, so
        // calling without aiAfWarnPid, or passing 0, leaves the key out of the map.
        if (aiAfWarnPid>0) {
            map["aiAfWarnPid"] = aiAfWarnPid
        }
        RetorfitTools.getInstance(context)
            .APIsaveOtherAnswers(map)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<SaveAnswersResultBean>(context) {
                override fun onSuccess(data: BaseData<SaveAnswersResultBean>) {
                    // toMutableList gives the view a new list, so changes the view makes do not
                    // alter the list that was passed in.
                    view.psSavaAnswersOthers(data.data, answerList.toMutableList())
                }

                override fun onBusinessFailure(code: String,msg: String) {
                    view.psBusinessError("answer/saveAnswers2",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("answer/saveAnswers2",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("answer/saveAnswers2", isLoading)
                }
            })
    }
}
