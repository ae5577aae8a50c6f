/*
 * Free-text question view: setData shows the title and, if the stored answer has one, its creation
 * time; getAnswerData wraps the typed text as a single answer.
 */
package com.drasavia.health.activity.aiaf.question

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.drasavia.health.R
import com.drasavia.health.data.AnswerBean
import com.drasavia.health.data.QuestionVo

/**
 * 填空题
 */
class FillView(context: Context) : AiQuestionFather(context) {
    private val tv_title: TextView
    private val tv_time: TextView
    private val et: EditText

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_aiaf_question_fill, this, false)
        tv_title = view.findViewById(R.id.tv_title)
        tv_time = view.findViewById(R.id.tv_time)
        et = view.findViewById(R.id.et)
        addView(view)
    }

    fun setData(data: QuestionVo) {
        mQuestionVo = data
        // Emptied on every bind so text typed for an earlier question is not returned for this
        // one.
        et.setText("")
        tv_title.text = data.questionTitle

        // Hidden first so a question with no answer, or an empty createTime, does not keep the
        // time from an earlier bind.
        tv_time.visibility = GONE
        data.answer?.apply {
            if (!TextUtils.isEmpty(this.createTime)) {
                tv_time.visibility = VISIBLE
                tv_time.text = this.createTime
            }
        }
    }

    override fun getAnswerData(): AnswerBean {

        // The typed text is the only answer, paired with value -1; an empty field still gives a
        // one-item list.
        return AnswerBean(mQuestionVo.pid, listOf(et.text.toString()), listOf(-1))
    }

}
