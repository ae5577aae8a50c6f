/*
 * Requests a user's records between a start and an end time and reports the outcome to the view.
 * The parameters go into a map, mergeGetUrl turns them into a GET URL for user/selectHiresearch,
 * and the RetorfitToolsMAFA call is composed with RxHelper.observableIO2Main before it is
 * subscribed. BaseObserver then sends success, business errors, transport errors and loading state
 * to separate view methods.
 */
package com.drasavia.health.persenter.aiaf

import android.content.Context

import com.drasavia.health.data.HiresearchBean
import com.drasavia.health.utils.net.BaseData
import com.drasavia.health.utils.net.BaseObserver
import com.drasavia.health.utils.net.RetorfitToolsMAFA
import com.drasavia.health.utils.net.RxHelper
import com.drasavia.health.utils.net.mergeGetUrl

class SelectHiresearchPersenter(private val context: Context, private val view: SelectHiresearchIF.View): SelectHiresearchIF.Data {
    override fun APImafaSelectHiresearch(userPid: Long, startTime: String, endTime: String){
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["userPid"] = userPid
        map["endTime"] = endTime
        map["startTime"] = startTime
        val url = mergeGetUrl("user/selectHiresearch", map)

        RetorfitToolsMAFA.getInstance(context).APImafaSelectHiresearch(url)
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(object : BaseObserver<List<HiresearchBean>>(context){
                override fun onSuccess(data: BaseData<List<HiresearchBean>>) {
                    val list: List<HiresearchBean> = data.data
                    view.psAPImafaSelectHiresearch(list)
                }

                override fun onBusinessFailure(code: String, msg: String) {
                    // Every callback passes the same endpoint path so the view can tell this
                    // request apart from others, so keep all four strings in step if the path
                    // changes.
                    view.psBusinessError("user/selectHiresearch", code, msg)
                }

                override fun onFailure(e: Throwable, errorMsg: String) {
                    view.psShowErrorMsg("user/selectHiresearch", errorMsg)
                }

                override fun onProgress(isLoading: Boolean) {
                    view.psShowLoading("user/selectHiresearch", isLoading)
                }
            })
    }
}
