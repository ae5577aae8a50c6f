/*
 * Sends one feedback record for a patient and passes the server's reply to the view. The parameter
 * map goes straight to RetorfitToolsMAFA instead of being merged into a GET URL. The result
 * callbacks tag errors and loading with the aiAtrialFibrillationWarning/sendAiAfFeedRecord path.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper

class SendAiAfFeedRecordPersenter(private val context: Context, private val view: SendAiAfFeedRecordIF.View): SendAiAfFeedRecordIF.Data {
    /**
     * type is stored without any check, so values other than the two noted below still reach the
     * server.
     */
    override fun APIsendAiAfFeedRecord(type: Int, patientPid: Long) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["type"] = type //1:标记确诊/非确诊 2:点击查看
        map["patientPid"] = patientPid

        RetorfitToolsMAFA.getInstance(context).APIsendAiAfFeedRecord(map)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context){
                override fun onSuccess(data: BaseData<String>) {
                    // The view accepts String?, so a reply whose data field is null is passed on
                    // unchanged.
                    view.psAPIsendAiAfFeedRecord(data.data)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/sendAiAfFeedRecord", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/sendAiAfFeedRecord", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/sendAiAfFeedRecord", isLoading)
                }
            })
    }
}
