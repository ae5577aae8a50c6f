/*
 * Records an intervention type for a question entry and user and reports the reply to a view.
 * Unlike the query presenters, it passes the parameter map itself to the RetorfitToolsMAFA client
 * instead of building a string with mergeGetUrl. It then applies RxHelper's transformer and
 * subscribes a BaseObserver. The endpoint path appears only as the tag on the BaseView error and
 * loading callbacks.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper

class SaveAfInterventionsRecordPersenter(
    private val context: Context,
    private val view: SaveAfInterventionsRecordIF.View
) :
    SaveAfInterventionsRecordIF.Data {

    override fun APIsaveAfInterventionsRecord(afQaPid: Long, type: Int, userPid: Long) {
        val map = mutableMapOf<String, Any>()
        map["afQaPid"] = afQaPid
        // type is sent as the raw Int, with no range check made here.
        map["type"] = type
        map["userPid"] = userPid
        RetorfitToolsMAFA.getInstance(context).APIsaveAfInterventionsRecord(map)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<String>(context) {
                override fun onSuccess(data: BaseData<String>) {
                    view.psAPIsaveAfInterventionsRecord(data.data)
                }

                override fun onBusinessFailure(code: String,msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/saveAfInterventionsRecord",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/saveAfInterventionsRecord",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/saveAfInterventionsRecord", isLoading)
                }
            })
    }
}
