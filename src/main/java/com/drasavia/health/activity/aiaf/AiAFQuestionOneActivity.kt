/*
 * Shows one questionnaire question, picked by a question pid passed in the launching intent, and
 * submits the user's answer. initialization() reads the two pids from the intent and asks the
 * question presenter to load the question. The presenter's callback then picks one of four
 * prebuilt question views by the question's pid and places it in the frame. An answer reaches
 * uoLoadAnswer in one of two ways: the confirm button asks the current view for its data, or the
 * single-choice and time views send it through their listeners. uoLoadAnswer wraps the answer and
 * passes it to the save presenter, whose success callback closes the screen.
 */
package com.drasavia.health.activity.aiaf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.drasavia.health.R
import com.drasavia.health.activity.aiaf.question.AiQuestionFather
import com.drasavia.health.activity.aiaf.question.FillView
import com.drasavia.health.activity.aiaf.question.MultiChooseView
import com.drasavia.health.activity.aiaf.question.SingleChooseView
import com.drasavia.health.activity.aiaf.question.TimeView
import com.drasavia.health.base.BaseActivity
import com.drasavia.health.data.AnswerBean
import com.drasavia.health.data.AnswerBean2
import com.drasavia.health.data.QuestionAnswerBean
import com.drasavia.health.data.QuestionVo
import com.drasavia.health.data.SaveAnswersResultBean
import com.drasavia.health.persenter.aiaf.GetQuestionVoByUserPidIF
import com.drasavia.health.persenter.aiaf.GetQuestionVoByUserPidPersenter
import com.drasavia.health.persenter.aiaf.SaveOtherAnswersContract
import com.drasavia.health.persenter.aiaf.SaveOtherAnswersPersenter
import com.drasavia.health.utils.Jlog
import com.drasavia.health.utils.help.OnSingleClickListener
import com.drasavia.health.utils.net.GsonUtils
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.drasavia.health.utils.timeutil.XFormatTimeUtil

class AiAFQuestionOneActivity : BaseActivity(), OnSingleClickListener, GetQuestionVoByUserPidIF.View, SaveOtherAnswersContract.View {

    companion object {
        /**
         * Jump
         */
        fun goIntent(context: Context, aiAfWarnPid: Long, questionPid: Long) {
            val intent = Intent(context, AiAFQuestionOneActivity::class.java)
            intent.putExtra("aiAfWarnPid",aiAfWarnPid)
            intent.putExtra("questionPid",questionPid)
            context.startActivity(intent)
        }
    }

    private lateinit var mSingleChooseView: SingleChooseView
    private lateinit var mMultiChooseView: MultiChooseView
    private lateinit var mFillView: FillView
    private lateinit var mTimeView: TimeView

    /**
     * Holds the question view now on screen, which the confirm button asks for its answer; it
     * stays null until a question with a listed pid has been shown.
     */
    private var mAiQuestionFather: AiQuestionFather? = null

    private var mAiAfWarnPid : Long = 0
    private var mQuestionPid : Long = 0

    override fun setContentView() {
        setContentView(R.layout.activity_aiaf_questionnaire)
    }

    override fun doMoreInOnCreate() {

    }

    override fun initialization() {
        // All four views are built up front and reused, and switchQuestion only changes which one
        // sits in the frame.
        mSingleChooseView = SingleChooseView(this)
        mMultiChooseView = MultiChooseView(this)
        mFillView = FillView(this)
        mTimeView = TimeView(this)

        // A missing extra yields 0, which is not -1, so getQuestion still sends a request for pid
        // 0.
        mAiAfWarnPid = intent.getLongExtra("aiAfWarnPid",0)
        mQuestionPid = intent.getLongExtra("questionPid",0)

        getQuestion(mQuestionPid)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)

        mSingleChooseView.setListener(object :SingleChooseView.OnSingleChooseListener {
            override fun singleClick() {
                // A single-choice answer is submitted as soon as an option is tapped, which is why
                // switchQuestion hides the confirm button for that view.
                uoLoadAnswer(mSingleChooseView.getAnswerData())
            }
        })

        mTimeView.setListener(object :TimeView.OnTimeChooseListener{
            override fun timeData(data: AnswerBean) {
                uoLoadAnswer(data)
            }

            override fun changeDrug() {

            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onSingleClick(v: View) {
        // Each click is matched by comparing the view with a fresh findViewById lookup of the back
        // and confirm buttons.
        if (v == findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }else if (v == findViewById<TextView>(R.id.tv_ok)) {
            // Nothing is sent if no question view has been shown yet or if the view returns null
            // answer data.
            if (mAiQuestionFather != null) {
                val answerData = mAiQuestionFather!!.getAnswerData()
                if (answerData != null) {
                    uoLoadAnswer(answerData)
                }
            }
        }
    }

    private fun getQuestion(pid: Long) {
        // A pid of -1 skips the request, so no callback arrives and the frame stays empty.
        if (pid != -1L) {
            mGetQuestionVoByUserPidPersenter.APIgetQuestionVoByUserPid(pid, mUserInfo.pid)
        }
    }

    private fun switchQuestion(data: QuestionVo) {
        // The frame is cleared first so only one question view is attached at a time. A pid not
        // listed below leaves the frame empty, keeps the previous mAiQuestionFather and leaves the
        // confirm button's visibility as it was. For example, pid 138 attaches the multi-choice
        // view with first argument 1 and shows the confirm button, while 135 and 141 pass 0.
        findViewById<FrameLayout>(R.id.fl).removeAllViews()
        when (data.pid) {
            136L -> {mAiQuestionFather = mSingleChooseView ; findViewById<FrameLayout>(R.id.fl).addView(mSingleChooseView) ; mSingleChooseView.setData(data) ; findViewById<TextView>(R.id.tv_ok).visibility = View.GONE}
            135L -> {mAiQuestionFather = mMultiChooseView ; findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView) ; mMultiChooseView.setData(0,data) ; findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE}
            138L -> {mAiQuestionFather = mMultiChooseView ; findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView) ; mMultiChooseView.setData(1,data) ; findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE}
            141L -> {mAiQuestionFather = mMultiChooseView ; findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView) ; mMultiChooseView.setData(0,data) ; findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE}
            140L -> {mAiQuestionFather = mFillView ; findViewById<FrameLayout>(R.id.fl).addView(mFillView) ; mFillView.setData(data) ; findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE}
            139L -> {mAiQuestionFather = mTimeView ; findViewById<FrameLayout>(R.id.fl).addView(mTimeView) ; mTimeView.setData(data,"") ; findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE}
        }
    }

    /**
     * 回答问题
     */
    private fun uoLoadAnswer(answerBean: AnswerBean) {
        // One timestamp is shared by every answer entry of this submission.
        val time = mXFormatTimeUtil.getNowTime6(0,0,0,0,0)
        val gson = GsonUtils.INSTANCE
        val answerList = mutableListOf<QuestionAnswerBean>()
        val answerBean2List = mutableListOf<AnswerBean2>()
        // answerContent[i] is paired with answerValue[i] by index, so answerValue needs at least
        // as many entries as answerContent, and each value must convert with toInt(). For example,
        // two contents give two QuestionAnswerBean entries with the same questionPid and time.
        for ( i in answerBean.answerContent.indices){
            answerList.add(QuestionAnswerBean(answerBean.answerContent[i],answerBean.questionPid,answerBean.answerValue[i].toInt(),time))
        }
        // The entries are serialised with Gson and parsed back into a fastjson JSONArray for
        // AnswerBean2. The whole answer is sent as a one-element list, even when answerContent is
        // empty.
        answerBean2List.add(AnswerBean2(answerBean.questionPid, JSONArray.parseArray(gson.toJson(answerList)),26,mAiAfWarnPid))
        mSaveOtherAnswersPersenter.savaAnswersOthers(answerBean2List,26,mUserInfo.pid,mAiAfWarnPid)
    }


    /**
     * Field initialisers run when the activity is constructed, so this presenter and the fields
     * below exist before any lifecycle callback uses them, even though they sit after the methods.
     */
    private val mGetQuestionVoByUserPidPersenter = GetQuestionVoByUserPidPersenter(this,this)
    override fun psAPIgetQuestionVoByUserPid(data: QuestionVo?) {
        // A null question closes the screen, since there is nothing to show.
        if (data == null) {
            finish()
            return
        }
        switchQuestion(data)
    }

    private val mSaveOtherAnswersPersenter = SaveOtherAnswersPersenter(this,this)
    override fun psSavaAnswersOthers(data: SaveAnswersResultBean?, answerList: MutableList<AnswerBean2>?) {
        // Success ends the screen whatever the result bean holds, including null.
        showToast("提交成功")
        finish()
    }

    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    override fun psShowErrorMsg(apiType: String, msg: String) {
        // Errors are logged and shown as a toast, and the screen stays open so the answer can be
        // sent again.
        Jlog.e(TAG,"apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }

    override fun psBusinessError(apiType: String, code: String, msg: String) {
        Jlog.e(TAG,"apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }

    private val mUserInfo = SPreferencesUtil.getInstance(this).userInfo
    private val mXFormatTimeUtil = XFormatTimeUtil()
}
