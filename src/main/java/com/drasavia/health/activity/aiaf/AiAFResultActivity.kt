/*
 * Shows the questionnaire result text and offers three follow-up actions. initialization() wires
 * the back button and three rows to onSingleClick, then asks the result presenter for the user's
 * result text, which its callback writes into tv_info. The first row sends a feed record, and once
 * the presenter reports back the screen closes and a chat opens with the user's doctor fields. The
 * second row opens AFHowToDoActivity, and the third asks for confirmation before opening the phone
 * dialer.
 */
package com.drasavia.health.activity.aiaf

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.drasavia.health.R
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.model_home.activity.message.ChatMsgActivity
import com.drasavia.health.persenter.aiaf.GetResultByQuestionnaire26IF
import com.drasavia.health.persenter.aiaf.GetResultByQuestionnaire26Persenter
import com.drasavia.health.persenter.aiaf.SendAiAfFeedRecordIF
import com.drasavia.health.persenter.aiaf.SendAiAfFeedRecordPersenter
import com.drasavia.health.utils.help.OnSingleClickListener
import com.drasavia.health.utils.sputil.SPreferencesUtil

class AiAFResultActivity : BaseActivity(), OnSingleClickListener, GetResultByQuestionnaire26IF.View, SendAiAfFeedRecordIF.View {

    companion object {
        /**
         * Jump
         */
        fun goIntent(context: Context) {
            val intent = Intent(context, AiAFResultActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.ac_aiaf_result)
    }

    override fun doMoreInOnCreate() {

    }

    /**
     * Click listeners are set here rather than in bindEvent, which stays empty.
     */
    override fun initialization() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_1).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_3).setOnClickListener(this)
        mGetResultByQuestionnaire26Persenter.APIgetResultByQuestionnaire26(mUserInfo.pid)
    }

    override fun bindEvent() {

    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onSingleClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }else if (v == findViewById<RelativeLayout>(R.id.rl_1)){
            // The chat screen opens only from psAPIsendAiAfFeedRecord, so a failed request leaves
            // the user on this screen with a toast.
            mSendAiAfFeedRecordPersenter.APIsendAiAfFeedRecord(1,mUserInfo.pid)
        }else if (v == findViewById<RelativeLayout>(R.id.rl_2)){
            AFHowToDoActivity.goIntent(this)
        }else if (v == findViewById<RelativeLayout>(R.id.rl_3)){
            calHospital()
        }
    }

    private fun calHospital() {
        // Only the positive button acts; the negative listener is null, so cancel just dismisses
        // the dialog.
        showAlertDialog(getString(R.string.consumer_hotline), getString(R.string.ple_call_phone), getString(R.string.go_call_phone), getString(R.string.cancel), DialogInterface.OnClickListener { dialog, which ->
            val data = Uri.parse("tel:" + "4001234567")
            val intent = Intent()
            // The dial action opens the dialer with the number filled in and does not place the
            // call itself.
            intent.action = "android.intent.action.DIAL"
            intent.data = data
            startActivity(intent)
        }, null, true)
    }

    private val mGetResultByQuestionnaire26Persenter = GetResultByQuestionnaire26Persenter(this,this)
    override fun psAPIgetResultByQuestionnaire26(msg: String) {
        findViewById<TextView>(R.id.tv_info).text = msg
    }

    private val mSendAiAfFeedRecordPersenter = SendAiAfFeedRecordPersenter(this,this)
    override fun psAPIsendAiAfFeedRecord(msg: String?) {
        // finish() only asks for the screen to close, so the activity can still serve as the
        // context for starting the chat screen right after; the returned msg is not used.
        finish()
        ChatMsgActivity.goIntent(this,mUserInfo.pid,mUserInfo.docid,mUserInfo.docname)
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    /**
     * Unlike the question screen, errors here are only shown as a toast and are not logged.
     */
    override fun psShowErrorMsg(apiType: String, msg: String) {
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        showToast(msg)
    }

    /**
     * Read once at construction: pid identifies the user in both requests, and docid and docname
     * are passed to the chat screen.
     */
    private val mUserInfo = SPreferencesUtil.getInstance(this).userInfo
}
