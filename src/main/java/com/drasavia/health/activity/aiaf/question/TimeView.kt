/*
 * Shows a question answered with a date and minute, using a time picker embedded in this view's
 * frame layout instead of a dialog, plus an optional row naming the drug in use with a button to
 * change it. The picker is built and shown once in init. setData must be called before a selection
 * arrives, because the select callback reads mQuestionVo.pid. A chosen time reaches the caller
 * only through OnTimeChooseListener.timeData, so setListener is needed too, and getAnswerData
 * always returns null.
 */
package com.drasavia.health.activity.aiaf.question

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.drasavia.health.R
import com.drasavia.health.data.AnswerBean
import com.drasavia.health.data.QuestionVo
import com.drasavia.health.utils.help.setSingleClickListener
import com.drasavia.health.utils.timeutil.XTimeUtil

class TimeView(context: Context) : AiQuestionFather(context) {
    private val tv_title: TextView
    private val framelayout: FrameLayout
    private val ll_drug: LinearLayout
    private val tv_drug_name: TextView
    private val tv_change: TextView
    /**
     * Built and shown once in init, so it is set before getAnswerData can run.
     */
    private lateinit var tpv: TimePickerView
    /**
     * Null until setListener is called; until then, picks and the change button do nothing.
     */
    private var mOnTimeChooseListener: OnTimeChooseListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_aiaf_question_time, this, false)
        tv_title = view.findViewById(R.id.tv_title)
        framelayout = view.findViewById(R.id.framelayout)
        ll_drug = view.findViewById(R.id.ll_drug)
        tv_drug_name = view.findViewById(R.id.tv_drug_name)
        tv_change = view.findViewById(R.id.tv_change)

        //Set date
        val date = XTimeUtil.String2Calendar(XTimeUtil.getNowTime(0, 0, 0, 0))!!
        // Earliest selectable moment; the latest is the same calendar that is used as the initial
        // date.
        val startCalendar = XTimeUtil.String2Calendar("2000-01-01 00:00")!!
        val endCalendar = date

        //Initialize time selector with a custom layout
        tpv = TimePickerBuilder(context, OnTimeSelectListener { dateData, _ ->
            mOnTimeChooseListener?: return@OnTimeSelectListener
            // Null dates are dropped, and the listener check just above also drops picks made
            // before setListener.
            if(dateData==null)return@OnTimeSelectListener
            // Sends the time as epoch milliseconds in a one-element list, paired with -1 in the
            // second list; e.g. a Date of 2000-01-01 00:00 UTC becomes "946684800000".
            mOnTimeChooseListener!!.timeData(AnswerBean(mQuestionVo.pid,listOf(dateData.time.toString()),listOf(-1)))
        })
        .setLayoutRes(R.layout.view_customize_pickerview2
        ) { }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("", "", "日", ":", "", "")
            .setContentTextSize(18)
            .setTitleColor(R.color.c7)
            .setTitleSize(15)
            .setSubCalSize(15)
            .setSubmitColor(R.color.c1)
            .setCancelColor(R.color.c1)
            .setOutSideColor(ContextCompat.getColor(context, R.color.cn))
            .setBgColor(ContextCompat.getColor(context, R.color.cn))
            .isCenterLabel(true)
            .setDate(date)
            .setRangDate(startCalendar, endCalendar)
            .setDecorView(framelayout)
            .setOutSideCancelable(false)
            .build()
        // Together with setOutSideCancelable(false), neither the back key nor outside taps can
        // dismiss the picker, so it stays shown inline inside framelayout.
        tpv.setKeyBackCancelable(false)
        tpv.show(false)

        //更换药物
        tv_change.setSingleClickListener { mOnTimeChooseListener?.changeDrug() }
        // The layout is inflated with attachToRoot false above, so it is added here, after the
        // lookups and picker setup.
        addView(view)
    }

    fun setData(data: QuestionVo, lastDrug: String) {
        mQuestionVo = data
        tv_title.text = data.questionTitle
        // An empty lastDrug hides the whole drug row.
        if (TextUtils.isEmpty(lastDrug)) {
            ll_drug.visibility = View.GONE
        } else {
            tv_drug_name.text = "当前正在使用 $lastDrug"
            ll_drug.visibility = View.VISIBLE
        }
    }

    fun setListener(l: OnTimeChooseListener) {
        mOnTimeChooseListener = l
    }

     interface OnTimeChooseListener {
        fun timeData(data: AnswerBean)
        fun changeDrug()
    }

    /**
     * Calls tpv.returnData() and always returns null; callers must take the answer from
     * OnTimeChooseListener.timeData.
     */
    override fun getAnswerData(): AnswerBean? {
        tpv.returnData()
        return null
    }

}
