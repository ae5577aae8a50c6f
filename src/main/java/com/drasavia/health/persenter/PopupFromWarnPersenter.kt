/*
 * Fetches the warning popup for a user through RequestTool and a callback typed with Gson, then
 * reports to a View2. The fixed tag 0 stands in for a path on every view call. Loading is switched
 * on in onBefore and off in onAfter; it is also switched off when the parsed result is null.
 */
package com.drasavia.health.persenter

import android.content.Context

import com.google.gson.reflect.TypeToken
import com.lzy.okgo.request.BaseRequest
import com.drasavia.health.R
import com.drasavia.health.data.PushFromWarnBean
import com.drasavia.health.utils.network.CommonCallback2
import com.drasavia.health.utils.network.RequestTool
import com.drasavia.health.utils.network.Result2

import okhttp3.Call
import okhttp3.Response

class PopupFromWarnPersenter(private val context:Context, private val view:PopupFromWarnContract.View2) : PopupFromWarnContract.Data{
    override fun getPopupFromWarn(userPid:Long) {
        val url = "aiAtrialFibrillationWarning/getPopupFromWarn"
        val map = mutableMapOf<String, Any>()
        map["userPid"] = userPid

        // The anonymous TypeToken subclass keeps the full generic type Result2<PushFromWarnBean>
        // at runtime, so Gson can build the nested data object.
        RequestTool.get(false, url, map, context, object : CommonCallback2<PushFromWarnBean>(object : TypeToken<Result2<PushFromWarnBean>>(){}.type) {
                override fun onBefore(request: BaseRequest<*>?) {
                    view.psShowLoading(0, true)
                }
                override fun onResult(t: Result2<PushFromWarnBean>?, call: Call?, response: Response?) {
                    // A null result only clears loading, and no message is shown.
                    if (t == null) {
                        view.psShowLoading(0, false)
                        return
                    }
                    // Only code 1 counts as success; any other code shows the server's msg as the
                    // error.
                    if (t.code == 1) {
                        view.psGetPopupFromWarn(t.data)
                    } else {
                        view.psShowErrorMsg(0, t.msg)
                    }
                }
                override fun onError(call: Call, response: Response?, e: Exception?) {
                    // Transport errors show the shared net_error string resource, not the
                    // exception text.
                    view.psShowErrorMsg(0, context.getString(R.string.net_error))
                }
                override fun onDataError(call: Call, response: Response?, e: Exception?, msg: String) {
                    view.psShowErrorMsg(0, msg)
                }
                override fun onAfter(s: String?, e: Exception?) {
                    view.psShowLoading(0, false)
                }
            })
    }
}
