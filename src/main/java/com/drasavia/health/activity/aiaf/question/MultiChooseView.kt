/*
 * Multiple-choice question view: setData binds a question, picks a grid or list layout and loads
 * the options into the inner adapter. Selection lives in each QuestionOption's isSelected flag;
 * the adapter flips it on tap and getAnswerData reads it back. The option titled "其他" shows the
 * shared EditText, whose text replaces that title in the answer. The option titled "无" excludes
 * all the others: picking it clears them, and picking any other option clears it.
 */
package com.drasavia.health.activity.aiaf.question

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.R
import com.drasavia.health.base.BaseRvAdapter
import com.drasavia.health.data.AnswerBean
import com.drasavia.health.data.QuestionOption
import com.drasavia.health.data.QuestionVo
import com.drasavia.health.utils.help.setSingleClickListener

/**
 * 多选题
 */
class MultiChooseView(context: Context) : AiQuestionFather(context) {
    private val tv_title: TextView
    private val tv_time: TextView
    private val rv: RecyclerView
    private val mMyRvAdapter = MyRvAdapter()
    /**
     * Input for the "其他" option; the adapter's bind and click code show and hide it to match that
     * option's selection.
     */
    val et: EditText

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_aiaf_question_multi, this, false)
        tv_title = view.findViewById(R.id.tv_title)
        tv_time = view.findViewById(R.id.tv_time)
        rv = view.findViewById(R.id.rv)
        et = view.findViewById(R.id.et)
        addView(view)
    }

    fun setData(rvType: Int, data: QuestionVo) {
        mQuestionVo = data
        // Hidden and emptied on each bind; binding a selected "其他" row shows it again.
        et.visibility = GONE
        et.setText("")
        tv_title.text = data.questionTitle

        tv_time.visibility = GONE
        data.answer?.apply {
            if (!TextUtils.isEmpty(this.createTime)) {
                tv_time.visibility = VISIBLE
                tv_time.text = this.createTime
            }
        }

        // rvType 0 gives a two-column vertical grid; any other value gives a single-column list.
        if (rvType == 0) {
            rv.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        } else {
            rv.layoutManager = LinearLayoutManager(context)
        }
        rv.adapter = mMyRvAdapter

        // Clears the options first, so a rebind replaces them rather than appending.
        mMyRvAdapter.clearAll()
        mMyRvAdapter.addData(data.questionOptions)


    }

    /**
     * Walks the options in adapter order and adds the title, or the EditText text for "其他", plus
     * the optionValue of each selected one, so both lists stay aligned. For example, A (value 1)
     * plus "其他" (value 5) with text "x" gives ["A","x"] and [1,5]. No selection gives two empty
     * lists.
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

    inner class MyRvAdapter : BaseRvAdapter<QuestionOption>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyVh(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rv_aiaf_question_multi, parent, false)
            )
        }

        /**
         * Draws the icon and the EditText visibility from isSelected, so recycled rows and full
         * refreshes match the model.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = mDataList[position]
            (holder as MyVh).tv_choose.text = data.optionTitle
            if (data.isSelected) {
                holder.iv_img.setImageResource(R.mipmap.ic_button_checked)
                if(data.optionTitle == "其他"){
                    et.visibility = VISIBLE
                }
            } else {
                holder.iv_img.setImageResource(R.mipmap.ic_button_normal)
                if(data.optionTitle == "其他"){
                    et.visibility = GONE
                }
            }

            // The branch tests the state before the tap; the icon changes at once, and isSelected
            // flips only at the end.
            holder.itemView.setSingleClickListener {
                if (data.isSelected) {
                    holder.iv_img.setImageResource(R.mipmap.ic_button_normal)
                    if(data.optionTitle == "其他"){
                        et.visibility = GONE
                    }
                } else {
                    holder.iv_img.setImageResource(R.mipmap.ic_button_checked)
                    if(data.optionTitle == "其他"){
                        et.visibility = VISIBLE
                    }
                    //将此排他
                    if (data.optionTitle == "无") {
                        // Clears every option, this one included; the flip below then selects it
                        // again, so "无" ends up selected alone.
                        removeOthersSelect(false)
                    } else {
                        // Picking any other option clears only "无"; unselecting an option leaves
                        // the rest alone.
                        removeOthersSelect(true)
                    }
                }
                data.isSelected = !data.isSelected
            }
        }

        /**
         * true clears only "无", false clears all options; the full refresh then redraws every icon
         * and the EditText visibility.
         */
        fun removeOthersSelect(isClearNo: Boolean) {
            mDataList.forEach {
                if (isClearNo) {
                    if (it.optionTitle == "无") {
                        it.isSelected = false
                    }
                } else {
                    it.isSelected = false
                }
            }
            notifyDataSetChanged()
        }
    }

    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_choose = itemView.findViewById<TextView>(R.id.tv_choose)
        val iv_img = itemView.findViewById<ImageView>(R.id.iv_img)
    }

}
