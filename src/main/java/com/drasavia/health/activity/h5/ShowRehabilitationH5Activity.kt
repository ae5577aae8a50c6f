/*
 * Shows a web page in a WebView with the back button hidden, and connects the page to native
 * screens. The page's callbacks open treatment pages, start the contact-doctor flow or read the
 * patient as JSON. Drug scan results that arrive over EventBus are passed into the page through a
 * JavaScript call. EventBus registration is made in initialization and removed in onDestroy. When
 * no doctor is bound, a dialog offers binding; a successful bind triggers a doctor lookup, whose
 * result is cached before a chat opens.
 */
package com.drasavia.health.activity.h5

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.zenlenix.utils.JsonUtils
import com.drasavia.health.base.BaseApplication
import com.drasavia.health.R
import com.drasavia.health.activity.BaseH5Activity
import com.drasavia.health.base.bean.User
import com.drasavia.health.model_home.activity.AFTreatment2Activity
import com.drasavia.health.model_home.activity.message.ChatMsgActivity
import com.drasavia.health.model_home.bean.DrugDetailsBean
import com.drasavia.health.model_mine.persenter.BindDoctorContract
import com.drasavia.health.model_mine.persenter.BindDoctorPersenter
import com.drasavia.health.model_mine.persenter.RfDocInfoContract
import com.drasavia.health.model_mine.persenter.RfDocInfoPersenter
import com.drasavia.health.utils.common.EventBusTag
import com.drasavia.health.utils.common.EventBusTagDrug
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.tencent.smtt.sdk.WebView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * （H5）康复页面
 */
class ShowRehabilitationH5Activity : BaseH5Activity(), BindDoctorContract.View2, RfDocInfoContract.View2 {

    companion object{
        /**
         * Only a link is passed; title, share link and content are empty strings and sharing is
         * off, so the non-null assertion on content in initialization holds for this entry point.
         */
        fun goIntent(context: Context, link: String?) {
            val intent = Intent(context, ShowRehabilitationH5Activity::class.java)
            intent.putExtra("title", "")
            intent.putExtra("link", link)
            intent.putExtra("shareLink", "")
            intent.putExtra("content", "")
            intent.putExtra("canShare", false)
            context.startActivity(intent)
        }
    }

    private lateinit var bindDoctorPresenter: BindDoctorPersenter
    private lateinit var rfDocInfoPresenter: RfDocInfoPersenter

    override fun initialization() {
        // Registration happens before the empty-link check can finish the activity; onDestroy
        // removes it again.
        EventBus.getDefault().register(this)
        bindDoctorPresenter = BindDoctorPersenter(this, this)
        rfDocInfoPresenter = RfDocInfoPersenter(this, this)

        title = intent.getStringExtra("title")
        // The emptiness check below tests the result of BaseApplication.webUrl, not the raw extra.
        link = BaseApplication.webUrl(intent.getStringExtra("link"))
        shareLink = intent.getStringExtra("shareLink")
        content = intent.getStringExtra("content")!!
        canShare = intent.getBooleanExtra("canShare", false)

        val back = findViewById<View>(R.id.il_back)
        back.visibility = View.GONE

        if (TextUtils.isEmpty(link)) {
            showToast(getString(R.string.abnormal_parameter))
            finish()
            return
        }
        // The base initialization runs only when link is non-empty.
        super.initialization()
    }

    override fun doMoreInOnCreate() {
        super.doMoreInOnCreate()
        val wv = this.findViewById<WebView>(R.id.webview)
        wv.loadUrl(link)
        // The dialog stays up until webviewLoadOk reports progress 100.
        showLoadingDialog(getString(R.string.loading), false)
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * For type 1 the dialog follows visiable; for any other type a call can only hide it, because
     * false always hides it.
     */
    override fun psShowLoading(type: Int, visiable: Boolean) {
        if (type == 1) {
            showLoadingDialog(visiable)
        }
        if (!visiable)
            showLoadingDialog(false)
    }

    override fun psShowErrorMsg(type: Int, msg: String?) {
        showToast(msg)
    }

    /**
     * 发现医生情况
     * @param doctorBean
     */
    override fun psBindDoctorInformationByUserPid(doctorBean: User.DoctorBean?) {
        // A null bean, a negative pid or an empty name does nothing; otherwise the doctor is
        // cached and a chat opens between the user pid and the doctor pid.
        doctorBean?.let {
            //找到了医生
            if (it.pid >= 0 && !TextUtils.isEmpty(it.name)) {
                SPreferencesUtil.getInstance(this).addDocInfo(it)
                ChatMsgActivity.goIntent(this, userInfo.pid, it.pid, it.name)
            }
        }
    }

    /**
     * 普通用户绑定医生情况
     */
    override fun psbindDocByPid() {
        // This runs after bindDocByPid succeeds. The lookup's result comes back in
        // psBindDoctorInformationByUserPid, and RF_DOC_INFO_MAIN is posted for other subscribers.
        showToast(getString(R.string.bind_success))
        //查询医生绑定情况
        rfDocInfoPresenter.getBindDoctorInformationByUserPid(userInfo.pid)
        EventBus.getDefault().post(EventBusTag(EventBusTag.RF_DOC_INFO_MAIN))
    }

    /**
     * 接收药品扫描结果
     * @param eventBusTag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFindDrug(eventBusTag: EventBusTagDrug) {
        // Only ADD_CUSTOMIZE_DRUG is handled, and a tag2 that is not a DrugDetailsBean is ignored.
        when (eventBusTag.tag1) {
            EventBusTagDrug.ADD_CUSTOMIZE_DRUG -> {//药品信息
                (eventBusTag.tag2 as? DrugDetailsBean)?.let {
                    val drugJson = JsonUtils.toJson(it)
                    //通过js传给网页
                    this.findViewById<WebView>(R.id.webview).loadUrl("javascript:sendScanResult($drugJson)")
                }
            }
        }
    }

    override fun onSelectPage(patientPid: Long, selectedPage: Int) {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise.
        runOnUiThread(Runnable {
            // Only a positive pid and pages 0, 1 or 2 open the screen; for example, selectedPage 3
            // is dropped without notice.
            if (patientPid > 0 && selectedPage in 0..2)
                AFTreatment2Activity.goIntent(this, patientPid, selectedPage)
        })
    }

    /**
     * 联系医生
     * 如果绑定了医生,打开聊天界面
     * 如果没有绑定医生,弹出提示框帮助用户绑定
     * @param paitentPid
     */
    override fun onContactDoctor(paitentPid: Long) {
        runOnUiThread(Runnable {
            MobclickAgent.onEvent(this, "umeng_click_doc_icon")
            // A user counts as unbound when docname is empty or equals the unbind_doc text. The
            // dialog appears only if docid is also below 1, so an unbound name with docid 1 or
            // more does nothing.
            if (TextUtils.isEmpty(userInfo.docname) || userInfo.docname == getString(R.string.unbind_doc)) {
                if (userInfo.docid < 1) {
                    // Only the positive button has a listener, which binds the user to the fixed
                    // pid given in it.
                    showAlertDialog(getString(R.string.tips), getString(R.string.bind_doc_tips2), getString(R.string.bind_hope_doc), getString(R.string.say_next_time), DialogInterface.OnClickListener { dialogInterface, i ->
                        //帮助用户绑定
                        bindDoctorPresenter.bindDocByPid(userInfo.pid, 7887L)
                    }, null, false)
                }
            } else {
                ChatMsgActivity.goIntent(this@ShowRehabilitationH5Activity, userInfo.pid, userInfo.docid, userInfo.docname)
            }
        })
    }

    override fun getPatientInfoJson(): String {
        // An empty name is replaced by a placeholder prompt; other values, including nulls, go to
        // JsonUtils unchanged.
        val map = hashMapOf<String, Any?>(
                "patientPid" to userInfo.pid,
                "name" to (if (TextUtils.isEmpty(userInfo.name)) "[请补充姓名]" else userInfo.name),
                "sex" to userInfo.sex,
                "birthday" to userInfo.birthday,
                "photoUrl" to userInfo.photoUrl,
                "token" to userInfo.token,
                "mafaId" to userInfo.qrcode
        )
        return JsonUtils.toJson(map)
    }

    override fun webviewLoadOk(newProgress: Int) {
        if (newProgress == 100) {
            dismissLoadingDialog()
        }
    }

    /**
     * Returning false lets the WebView load every URL itself.
     */
    override fun webviewUrlLoading(webView: WebView?, url: String) = false

}
