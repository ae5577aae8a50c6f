/*
 * Runs a questionnaire that shows one server-supplied question at a time and uploads each answer
 * before moving on. The activity first uploads the take-medicine answer for question 142; every
 * save callback then picks the next pid from mQuestions, and every fetched question is either
 * shown in the matching view or skipped. mCurrentQPid is the shared cursor: skip rules overwrite
 * it so that goNestQuestion jumps past later questions. The order is upload, callback, fetch,
 * show, answer, upload again, until the list runs out and the result screen opens.
 */
package com.drasavia.health.activity.aiaf

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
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

/**
 * description:AiAF问卷界面
 */
class AiAFQuestionnaireActivity: BaseActivity(), OnSingleClickListener, GetQuestionVoByUserPidIF.View, SaveOtherAnswersContract.View {
    /**
     * 根据userPid获取问题vo
     */
    private val mGetQuestionVoByUserPidPersenter = GetQuestionVoByUserPidPersenter(this, this)

    /**
     * 上传答案
     */
    private val mSaveOtherAnswersPersenter = SaveOtherAnswersPersenter(this, this)

    /**
     * 当前用户
     */
    private val mUserInfo = SPreferencesUtil.getInstance(this).userInfo
    /**
     * 时间转换工具
     */
    private val mXFormatTimeUtil = XFormatTimeUtil()

    /**
     * 单选view
     */
    private lateinit var mSingleChooseView: SingleChooseView
    /**
     * 多选view
     */
    private lateinit var mMultiChooseView: MultiChooseView

    /**
     * 填空view
     */
    private lateinit  var mFillView: FillView

    /**
     * 时间view
     */
    private lateinit var mTimeView: TimeView

    /**
     * 当前问题
     */
    private var mCurrentQPid = 0L

    /**
     * 当前问题view
     */
    private var mAiQuestionFather: AiQuestionFather ? = null

    /**
     * 问题列表
     */
    private var mQuestions: ArrayList<Long> = arrayListOf(138L,140,139,135,136,141)

    /**
     * 用药内容
     */
    private var mDrugContent = ""

    /**
     * 是否判断138问题
     */
    private var mNeedJudgment138 = true

    /**
     * AiAF预警pid
     */
    private var mAiAfWarnPid = 0L

    /**
     * 是否服药
     */
    private var mTakeMedicine = false


    /**
     * 设置布局
     */
    override fun setContentView() {
        setContentView(R.layout.activity_aiaf_questionnaire)
    }

    /**
     * 初始化
     */
    override fun initialization() {
        mSingleChooseView = SingleChooseView(this)
        mMultiChooseView = MultiChooseView(this)
        mFillView = FillView(this)
        mTimeView = TimeView(this)
        mAiAfWarnPid = intent.getLongExtra("aiAfWarnPid", 0L)
        mTakeMedicine = intent.getBooleanExtra("takeMedicine", false)
        // With medication the flow covers drug list (138), fill-in (140) and time (139) before the
        // shared 135, 136 and 141; without it, only the last three are asked.
        mQuestions = if (mTakeMedicine) {
            arrayListOf(138L,140,139,135,136,141)
        } else {
            arrayListOf(135L,136,141)
        }
        //先上传是否服药的答案，上传回调后开始请求问题
        upLoadTakeMedicineAnswer()
    }

    override fun doMoreInOnCreate() {
    }

    /**
     * 绑定监听
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        // Single choice has no OK button (see switchQuestion), so picking an option uploads right
        // away.
        mSingleChooseView.setListener(object: SingleChooseView.OnSingleChooseListener{
            override fun singleClick() {
                uoLoadAnswer(mSingleChooseView.getAnswerData())
            }
        })
        mTimeView.setListener(object: TimeView.OnTimeChooseListener{
            override fun timeData(data: AnswerBean) {
                uoLoadAnswer(data)
            }

            /**
             * 换药
             */
            override fun changeDrug() {
                // Restores the full list and turns off the 138 skip so the user can re-enter
                // drugs; after 138 is saved, the cursor moves on to 140.
                mNeedJudgment138 = false
                mQuestions = arrayListOf(138L,140,139,135,136,141)
                getQuestion(138L)
            }
        })
    }

    /**
     * 单击事件
     */
    override fun onSingleClick(v: View) {
        when(v){
            findViewById<ImageView>(R.id.iv_back)->{
                finish()
            }
            findViewById<TextView>(R.id.tv_ok)->{
                // Nothing is uploaded while no question view is active or the view returns null,
                // for example when its input is incomplete.
                mAiQuestionFather?.let {
                    it.getAnswerData()?.let {
                        uoLoadAnswer(it)
                    }
                }
            }

        }

    }

    /**
     * 开始请求问题
     */
    private fun getQuestion(pid: Long){
        // -1 is the end marker returned by goNestQuestion after questionFinish has already closed
        // the screen.
        if (pid == -1L){
            return
        }
        mGetQuestionVoByUserPidPersenter.APIgetQuestionVoByUserPid(pid, mUserInfo.pid)
    }

    /**
     * 切换问题
     */
    private fun switchQuestion(data: QuestionVo){
        // The shared container holds one question view at a time, so the old view is removed
        // before the new one is added.
        findViewById<FrameLayout>(R.id.fl).removeAllViews()
        mCurrentQPid = data.pid
        when(data.pid){
            //多选
            138L->{
                mAiQuestionFather = mMultiChooseView
                findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView)
                mMultiChooseView.setData(1, data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            //选择时间
            139L->{

                mAiQuestionFather = mTimeView
                findViewById<FrameLayout>(R.id.fl).addView(mTimeView)
                // mDrugContent holds the drug names from question 138, either from a past answer
                // or from the answer just saved.
                mTimeView.setData(data, mDrugContent)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            //多选
            135L,141L->{
                mAiQuestionFather = mMultiChooseView
                findViewById<FrameLayout>(R.id.fl).addView(mMultiChooseView)
                mMultiChooseView.setData(0, data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            //填空
            140L->{
                mAiQuestionFather = mFillView
                findViewById<FrameLayout>(R.id.fl).addView(mFillView)
                mFillView.setData(data)
                findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
            }
            //单选
            136L->{
                mAiQuestionFather = mSingleChooseView
                findViewById<FrameLayout>(R.id.fl).addView(mSingleChooseView)
                mSingleChooseView.setData(data)
                // The OK button is hidden because SingleChooseView uploads on selection through
                // its listener.
                findViewById<TextView>(R.id.tv_ok).visibility = View.GONE
            }
        }
    }

    /**
     * 上传答案
     */
    private fun uoLoadAnswer(answerBean: AnswerBean){
        val time = mXFormatTimeUtil.getNowTime6(0, 0, 0, 0, 0)
        val gsonUtil = GsonUtils.INSTANCE
        val answerList = ArrayList<QuestionAnswerBean>()
        val answerBean2List = ArrayList<AnswerBean2>()

        // Pairs each answerContent entry with the answerValue at the same index, so answerValue
        // must have at least as many items. Values must also parse as Int.
        for (i in 0 until answerBean.answerContent.size){
            answerList.add(QuestionAnswerBean(answerBean.answerContent[i], answerBean.questionPid, answerBean.answerValue[i].toInt(), time))
        }
        //26为AiAF问卷编号
        answerBean2List.add(AnswerBean2(answerBean.questionPid, JSONArray.parseArray(gsonUtil.toJson(answerList)), 26L, mAiAfWarnPid))
        mSaveOtherAnswersPersenter.savaAnswersOthers(
            answerBean2List,
            26L,
            mUserInfo.pid,
            mAiAfWarnPid
        )
    }

    /**
     * 上传用药答案
     */
    private fun upLoadTakeMedicineAnswer(){
        // Question 142 is always answered from the intent flag: "有" with value 1 when medicine is
        // taken, "没有" with value 0 otherwise.
        val answerList = if (mTakeMedicine){
            val time = mXFormatTimeUtil.getNowTime(0,0,0,0)
            mutableListOf(
                QuestionAnswerBean("有", 142, 1, time)
            )
        }else{
            val time = mXFormatTimeUtil.getNowTime(0,0,0,0)
            mutableListOf(
                QuestionAnswerBean("没有", 142L, 0, time)
            )
        }
        val answerBean2List = mutableListOf(AnswerBean2(142L, JSONArray.parseArray(GsonUtils.INSTANCE.toJson(answerList)), 26L, mAiAfWarnPid))
        mSaveOtherAnswersPersenter.savaAnswersOthers(
            answerBean2List,
            26L,
            mUserInfo.pid,
            mAiAfWarnPid
        )
    }

    /**
     * 判断当前问题是否需要展示
     */
    private fun showThisQuestion(data: QuestionVo): Boolean{
        if (data.pid == 138L){
            mDrugContent = ""
            // A past answer with at least one drug skips both 138 and 140. Setting the cursor to
            // 140 makes goNestQuestion return 139, the time question, with mDrugContent already
            // filled from that answer.
            if (data.answer != null){
                for (item in data.answer!!.answerContentJson){
                    mDrugContent += "【${item.answerContent}】 "
                }
                if (!TextUtils.isEmpty(mDrugContent)) {
                    if (mNeedJudgment138) {
                        mCurrentQPid = 140L
                        return false
                    } else {
                        return true
                    }
                }
            }
        }
        if(data.pid == 136L){
            if (data.answer != null){
                for (item in data.answer!!.answerContentJson){
                    // If any earlier answer to 136 was created this month, 136 is skipped. The
                    // cursor is set to 136 so the next pid is the one after it, 141.
                    val res = mXFormatTimeUtil.isSameMonthNow(item.createTime)

                    if (res) {
                        mCurrentQPid = 136L
                        return false
                    }
                }

            }
        }
        return true
    }

    /**
     * 前往下一个问题
     */
    private fun goNestQuestion(): Long{
        if (mCurrentQPid == 0L){
            return mQuestions[0]
        }else{
            // indexOf gives -1 for a pid not in the list, so the result falls back to
            // mQuestions[0]. Example: with [135,136,141] and cursor 136, the index is 1 and the
            // result is 141; with cursor 141 the index is 2, 3 > 2, so the questionnaire ends.
            val currentIndex = mQuestions.indexOf(mCurrentQPid)
            return if (currentIndex + 1 <= mQuestions.size - 1){
                mQuestions[currentIndex+1]
            }else{
                questionFinish()
                -1
            }
        }
    }

    /**
     * 问卷结束
     */
    private fun questionFinish(){
        AiAFResultActivity.goIntent(this)
        finish()
    }

    /**
     * 获取单条问题的返回
     */
    override fun psAPIgetQuestionVoByUserPid(data: QuestionVo?) {
        if (data != null) {

            // A skipped question is never shown; showThisQuestion has already moved the cursor, so
            // the next fetch continues from there.
            if (showThisQuestion(data)){
                switchQuestion(data)
            }else{
                getQuestion(goNestQuestion())
            }
        }
    }

    /**
     * 上传答案的回调
     */
    override fun psSavaAnswersOthers(
        data: SaveAnswersResultBean?,
        answerList: MutableList<AnswerBean2>?
    ) {
        // Both checks read mCurrentQPid before goNestQuestion advances it; isShow141Q may move the
        // cursor forward, which changes the next pid.
        isShow141Q(answerList)
        get138Answer(answerList)
        getQuestion(goNestQuestion())
    }

    /**
     * 判断是否跳过141
     */
    private fun isShow141Q(
        answerList: MutableList<AnswerBean2>?
    ){
        // If the 136 answer includes "没有任何症状", the cursor moves to 141. The next step then finds
        // nothing after 141 and finishes, so 141 is skipped.
        if (mCurrentQPid == 136L){
            if (!answerList.isNullOrEmpty()){
                val array = answerList[0].answerContentJson as JSONArray
                for (answer in array){
                    if ((answer as JSONObject).getString("answerContent") == "没有任何症状") {
                        mCurrentQPid = 141L
                        return
                    }
                }
            }
        }
    }

    /**
     * 获取138问题的答案作为用药内容
     */
    private fun get138Answer(
        answerList: MutableList<AnswerBean2>?
    ){
        // The drug list is rebuilt from the saved 138 answer so that the later time question can
        // show it.
        if (mCurrentQPid == 138L){
            mDrugContent = ""
            if (!answerList.isNullOrEmpty()) {
                for (v in answerList[0].answerContentJson as JSONArray) {
                    val item = v as JSONObject
                    mDrugContent += "【${item.getString("answerContent")}】 "
                }
            }
        }
    }

    /**
     * 显示加载框
     */
    override fun psShowLoading(apiType: String, visiable: Boolean) {
        showLoadingDialog(visiable)
    }

    /**
     * 展示错误信息
     */
    override fun psShowErrorMsg(apiType: String, msg: String) {
        // Failures only log and show a toast; no further question is fetched, so the user stays on
        // the current question.
        Jlog.e(TAG,"apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }

    /**
     * 业务失败
     */
    override fun psBusinessError(apiType: String, code: String, msg: String) {
        Jlog.e(TAG,"apiType:${apiType}   msg:${msg}")
        showToast(msg)
    }

    companion object{
        /**
         * 跳转
         */
        fun goIntent(context: Context, aiAfWarnPid: Long, takeMedicine: Boolean) {
            // The extra keys must match those read in initialization; a missing aiAfWarnPid
            // defaults to 0 there.
            val intent = Intent(context, AiAFQuestionnaireActivity::class.java)
            intent.putExtra("takeMedicine", takeMedicine)
            intent.putExtra("aiAfWarnPid", aiAfWarnPid)
            context.startActivity(intent)
        }
    }
}
