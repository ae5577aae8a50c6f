/*
 * Single-choice question view: the options sit in a vertical list, and a tap on an option's text
 * clears every selection, marks that option, shows the EditText only for "其他" and notifies an
 * optional OnSingleChooseListener. getAnswerData reads the isSelected flags and puts the EditText
 * text in place of "其他", as the multi-choice view does.
 */
package com.drasavia.health.activity.aiaf.question

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.R
import com.drasavia.health.base.BaseRvAdapter
import com.drasavia.health.data.AnswerBean
import com.drasavia.health.data.QuestionOption
import com.drasavia.health.data.QuestionVo
import com.drasavia.health.utils.help.setSingleClickListener

/**
 * 单选
 */
class SingleChooseView(context: Context) : AiQuestionFather(context) {

    private val tv_title: TextView
    private val rv: RecyclerView
    private val mMyRvAdapter = MyRvAdapter()
    val et: EditText

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_aiaf_question_single, this, false)
        tv_title = view.findViewById(R.id.tv_title)
        rv = view.findViewById(R.id.rv)
        et = view.findViewById(R.id.et)
        // Layout manager and adapter are set once here; setData only replaces the options.
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mMyRvAdapter
        addView(view)
    }

    fun setData(data: QuestionVo) {
        mQuestionVo = data
        // Hidden and emptied on every bind, and only a tap on "其他" shows it again, even when the
        // loaded data already has that option selected.
        et.visibility = GONE
        et.setText("")
        tv_title.text = data.questionTitle


        // Clears the old options first so a rebind does not append.
        mMyRvAdapter.clearAll()
        mMyRvAdapter.addData(data.questionOptions)
    }

    fun setListener(listener: OnSingleChooseListener) {
        mMyRvAdapter.setListener(listener)
    }

    /**
     * Pairs each selected option's title, or the EditText text for "其他", with its optionValue.
     * Options already selected in the loaded data count even before any tap.
     */
    override fun getAnswerData(): AnswerBean {
        val list = mutableListOf<String>()
        val list2 = mutableListOf<Int>()
        mMyRvAdapter.mDataList.forEach {
            if (it.isSelected) {
                if (it.optionTitle == "其他") {
                    list.add(et.text.toString())
                } else {
                    list.add(it.optionTitle)
                }
                list2.add(it.optionValue)
            }
        }
        return AnswerBean(mQuestionVo.pid, list, list2)
    }

    /**
     * Fired after a tap has updated the selection, so a handler can call getAnswerData at once.
     */
    interface OnSingleChooseListener {
        fun singleClick()
    }

    inner class MyRvAdapter : BaseRvAdapter<QuestionOption>() {
        /**
         * Null until setListener is called; taps still update the selection without it.
         */
        var mOnSingleChooseListener: OnSingleChooseListener? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyVh(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rv_aiaf_question_slingle, parent, false)
            )
        }

        /**
         * Sets only the text and the click handler; it never reads isSelected, so a rebind draws
         * no selection state.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = mDataList[position]
            (holder as MyVh).tv_choose.text = data.optionTitle

            // Only the text is clickable, not the whole row. Earlier selections are cleared on
            // each tap, so getAnswerData returns at most one option.
            holder.tv_choose.setSingleClickListener {
                if (data.optionTitle == "其他") {
                    et.visibility = VISIBLE
                } else {
                    et.visibility = GONE
                }
                mDataList.forEach { it.isSelected = false }
                data.isSelected = true
                mOnSingleChooseListener?.singleClick()
            }

        }

        /**
         * Replaces any listener set before.
         */
        fun setListener(l: OnSingleChooseListener) {
            mOnSingleChooseListener = l
        }

    }

    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_choose = itemView.findViewById<TextView>(R.id.tv_choose)
    }

}
