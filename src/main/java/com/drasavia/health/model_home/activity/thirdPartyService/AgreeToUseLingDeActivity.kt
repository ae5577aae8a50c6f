/*
 * Consent screen for a third-party service. Tapping agree sends the stored user's pid to the
 * presenter, and the reply arrives in psAPIgetCode. When hasAuth is set, psAPIgetCode passes the
 * returned code to WXUtil.openMiniProgram. Disagree and back close the screen, and protocol opens
 * ThirdPartyServiceProtocolActivity. The companion holds two helpers other screens can call: one
 * posts a code and reports the outcome as a boolean plus a message; the other opens an external
 * app through a deep link, or offers a download when nothing can handle the link.
 */
package com.drasavia.health.model_home.activity.thirdPartyService

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.zenlenix.utils.IntentHelper
import com.zenlenix.utils.JsonUtils
import com.lzy.okgo.callback.StringCallback
import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.data.ThirdPartyServiceCode
import com.drasavia.health.persenter.aiaf.ThirdPartyServiceIF
import com.drasavia.health.persenter.aiaf.ThirdPartyServicePersenter
import com.drasavia.health.utils.Jlog
import com.drasavia.health.utils.WXUtil
import com.drasavia.health.utils.network.RequestTool
import com.drasavia.health.utils.network.Result2
import com.drasavia.health.utils.permission.GoOtherAppUtil
import com.drasavia.health.utils.sputil.SPreferencesUtil
import kotlinx.android.synthetic.main.activity_agree_lingde.*
import okhttp3.Call
import okhttp3.Response

class AgreeToUseLingDeActivity : BaseActivity(), ThirdPartyServiceIF.View2 {

    override fun setContentView() {
        setContentView(R.layout.activity_agree_lingde)
    }

    /**
     * Read from preferences on first use, which is when agree is tapped or a code arrives.
     */
    private val user by lazy { SPreferencesUtil.getInstance(this).userInfo }
    private lateinit var presenter: ThirdPartyServicePersenter

    override fun initialization() {
        presenter = ThirdPartyServicePersenter(this, this)
    }

    override fun bindEvent() {
        bar_iv_back.setOnClickListener {
            finish()
        }

        agree.setOnClickListener {
            doAgreeLogic()
        }

        disagree.setOnClickListener {
            finish()
        }

        protocol.setOnClickListener {
            startActivity(Intent(this, ThirdPartyServiceProtocolActivity::class.java))
        }

    }

    override fun doMoreInOnCreate() {

    }

    private fun doAgreeLogic() {
        presenter.APIagreeToUserLingDe("linde medical", user.pid)
    }

    override fun psAPIgetCode(data: ThirdPartyServiceCode?) {
        // A missing result or an empty code ends the flow with no message.
        if (data == null)
            return
        if (data.code.isNullOrEmpty())
            return

        if (data.hasAuth) {
            WXUtil.openMiniProgram(user, this, data.code)
        }
        else {
            startActivity(Intent(this, AgreeToUseLingDeActivity::class.java))
        }
    }

    override fun psShowLoading(type: Int, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    companion object {

        fun sendCodeToLingDe(code: String, tag: Any, resultBlock: (Boolean, String) -> Unit) {
            RequestTool.postCodeToLingDe(code, tag, object : StringCallback() {
                // resultBlock gets true only when the parsed body's code is 200. An empty body or
                // any parse exception gives false with an empty message.
                override fun onSuccess(t: String?, call: Call?, response: Response?) {
                    try {
                        if (t.isNullOrEmpty()) {
                            resultBlock(false, "")
                            return
                        }
                        Jlog.d("请求领德接口", t)
                        val result = JsonUtils.parseToObject(Result2::class.java, t)
                        resultBlock(result.code == 200, result.msg)
                    }
                    catch (e: Exception) {
                        resultBlock(false, "")
                    }
                }

                override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                    // A network failure passes on the exception's message, or an empty string when
                    // there is none.
                    resultBlock(false, e?.message ?: "")
                }

            })
        }

        fun launchLingDeApp(context: BaseActivity) {
            // The map is serialized to JSON and put in the params query value, so the link carries
            // pageId "home" and an empty pageParam object.
            val map = HashMap<String, Any>()
            map["pageId"] = "home"
            map["pageParam"] = HashMap<String, Any>()
            val uri = Uri.parse("drbreath://com.drbreath.health.android?params=${JsonUtils.parseToString(map)}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            // When no installed app handles the link, a dialog offers to open a web page in the
            // browser; cancel does nothing.
            if (IntentHelper.isIntentAvailable(context, intent)) {
                context.startActivity(intent)
            }
            else {
                context.showAlertDialog("使用此服务需要为您安装领德健康应用",
                    "如您同意安装，确认后即将为您跳转，否则请选择取消",
                    "确认", "取消", DialogInterface.OnClickListener { dialog, which ->
                        GoOtherAppUtil.openUrlInBrowser(context, "https://a.app.qq.com/o/simple.jsp?pkgname=com.drbreath.health.android")
                    }, DialogInterface.OnClickListener { dialog, which ->

                    } , true)
            }
        }

    }
}
