/*
 * Binds each AIAFLastedInfoBean into one history row showing a risk title and color chosen by
 * level, a circular percentage, a time-range sentence and an attack tag, and shows the
 * questionnaire group only while writeFlag is 0. The row's own buttons open the questionnaire, and
 * the whole row opens the details screen. onBindViewHolder replaces the base version without
 * calling super, so clicks here never reach mOnItemClickListener.
 */
package com.drasavia.health.adapter.aiaf

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.R
import com.drasavia.health.activity.aiaf.AiAFDetails3Activity
import com.drasavia.health.activity.aiaf.AiAFQuestionnaireActivity
import com.drasavia.health.base.BaseRvAdapter
import com.drasavia.health.data.AIAFLastedInfoBean
import com.drasavia.health.utils.help.setSingleClickListener
import com.drasavia.health.utils.view.xjw.CirProgressSolidColorView

class AiafHistory3RvAdapter(private val context: Context) : BaseRvAdapter<AIAFLastedInfoBean>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_history3, parent, false)
        return MyVh(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mDataList[position]

        // Safe only because onCreateViewHolder always returns MyVh.
        holder as MyVh

        //问卷
        if (bean.writeFlag == 0){
            holder.group.visibility = View.VISIBLE
        }else{
            holder.group.visibility = View.GONE
        }

        //标题和颜色
        val color = when (bean.level) {
            0 -> {
                holder.tv_title.text = "无预警"
                "#F7B500"
            }

            1 -> {
                holder.tv_title.text = "房颤发作低风险"
                "#F7B500"
            }

            2 -> {
                holder.tv_title.text = "房颤发作中风险"
                "#FA6400"
            }

            3 -> {
                holder.tv_title.text = "房颤发作高风险"
                "#E02020"
            }

            else -> ""
        }

        //圈
        val percent = (bean.afRisk * 100).toInt()
        holder.cprov.setData(percent, "$percent%", color)

        //时间+识别情况
        val info = bean.warningStartTime + "~" + bean.warningEndTime + "有" + percent + "%房颤发生概率"
        holder.tv_info.text = info

        //有无发作
        if (bean.afFlag == 0) {
            holder.tv_attack.visibility = View.GONE
        } else {
            holder.tv_attack.visibility = View.VISIBLE
        }

        // Both answer buttons pass the pid plus true or false, then hide the group on this holder
        // only. Because bean.writeFlag is not changed, a later rebind shows the group again while
        // the flag is still 0.
        holder.tv_eat.setSingleClickListener {
            AiAFQuestionnaireActivity.goIntent(context, bean.pid, true)
            holder.group.visibility = View.GONE
        }

        holder.tv_not_eat.setSingleClickListener {
            AiAFQuestionnaireActivity.goIntent(context, bean.pid, false)
            holder.group.visibility = View.GONE
        }

        // This passes the rendered info text, so it relies on tv_info having been set above during
        // this same bind.
        holder.itemView.setSingleClickListener {
            holder.group.visibility = View.GONE
            AiAFDetails3Activity.goIntent(
                context,
                bean.measureTime,
                holder.tv_info.text.toString(),
                bean.pid,
                bean.warningStartTime,
                bean.warningEndTime,
                bean.writeFlag
            )
        }
    }

    /**
     * Looks the views up once per inflation so that each rebind reuses them.
     */
    class MyVh(view: View) : RecyclerView.ViewHolder(view) {
        val cprov: CirProgressSolidColorView = view.findViewById(R.id.cprov)
        val tv_title: TextView = view.findViewById(R.id.tv_title_2)
        val tv_info: TextView = view.findViewById(R.id.tv_info)
        val tv_attack: TextView = view.findViewById(R.id.tv_attack)

        val tv_not_eat: TextView = view.findViewById(R.id.tv_not_eat)

        val tv_eat: TextView = view.findViewById(R.id.tv_eat)
        val group: Group = view.findViewById(R.id.group)
    }
}
