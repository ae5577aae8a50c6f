/*
 * Loads one page of question-and-answer entries and passes it to a view. The method puts pageNum
 * and pageSize into a map, merges them with the endpoint path through mergeGetUrl and calls the
 * RetorfitToolsMAFA client rather than RetorfitTools. It applies RxHelper's transformer and
 * subscribes a BaseObserver. Success hands the possibly null bean to the view, and every other
 * callback goes to a BaseView method tagged with the endpoint path.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.AiAfQABean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.mergeGetUrl
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper

class MafaSelectAfQaPagePersenter(private val context: Context, private val view: MafaSelectAfQaPageIF.View) :
    MafaSelectAfQaPageIF.Data {

    override fun APImafaSelectAfQaPage(pageNum: Int, pageSize: Int) {
        val map = mutableMapOf<String, Any>()
        // Both values are sent exactly as given, because no check for zero or negative page
        // numbers or sizes is made here.
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        RetorfitToolsMAFA.getInstance(context)
            .APImafaSelectAfQaPage(mergeGetUrl("aiAtrialFibrillationWarning/selectAfQaPage", map))
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<AiAfQABean>(context) {
                override fun onSuccess(data: BaseData<AiAfQABean>) {
                    view.psAPImafaSelectAfQaPage(data.data)
                }

                override fun onBusinessFailure(code: String,msg: String) {
                    view.psBusinessError("aiAtrialFibrillationWarning/selectAfQaPage",code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("aiAtrialFibrillationWarning/selectAfQaPage",errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("aiAtrialFibrillationWarning/selectAfQaPage", isLoading)
                }
            })
    }
}
