/*
 * Lists ECG records, each with a label from its prediction code and its record time. Tapping a row
 * opens EcgDiagramActivity with that record's pid. The list is replaced by setData, extended by
 * addData and emptied by clearAll. It may be null, which shows as zero rows.
 */
package com.drasavia.health.model_home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavia.health.R
import com.drasavia.health.model_home.activity.EcgDiagramActivity
import com.drasavia.health.model_home.bean.EcgDiagram

class RvAdapterEcgHistory (
    private val context: Context,
    private var records: MutableList<EcgDiagram>? = null
) : RecyclerView.Adapter<RvAdapterEcgHistory.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rv_ecg_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull returns null for a missing list or an out-of-range index, so the row shows the
        // placeholder texts instead of throwing.
        val ecgHistory = records?.getOrNull(position)
        if (ecgHistory == null) {
            holder.tvTitle.text = "未知"
            holder.tvTime.text = "N/A"
            return
        }
        holder.tvTitle.text = getPrediction(ecgHistory.predictResult)
        holder.tvTime.text = ecgHistory.recordTime

        // click event
        holder.itemView.setOnClickListener {
            // The pid is captured from the record bound at this moment.
            EcgDiagramActivity.goIntent(context, ecgHistory.pid)
        }
    }

    override fun getItemCount(): Int {
        return records?.size ?: 0
    }

    /**
     * The caller's list is stored directly, not copied, so addData and clearAll later change that
     * same list object.
     */
    fun setData(list: MutableList<EcgDiagram>?) {
        records = list
        notifyDataSetChanged()
    }

    /**
     * The old size is read before appending, so the inserted range starts at the right place. For
     * example, 10 existing records plus 5 new ones notify positions 10 through 14. A null list is
     * created first, and its range then starts at 0.
     */
    fun addData(list: List<EcgDiagram>) {
        val index = records?.size ?: 0
        if (records == null) records = mutableListOf()
        records?.addAll(list)
        notifyItemRangeInserted(index, list.size)
    }

    fun clearAll() {
        records?.clear()
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Maps prediction codes 0 through 3 to fixed labels, and any other value to a fallback
         * label. It lives in the companion object, so it can be called without an adapter.
         */
        fun getPrediction(value: Int): String {
            return when(value){
                0 -> "窦性心律"
                1 -> "房性早搏"
                2 -> "室性早搏"
                3 -> "房颤"
                else -> "不确定"
            }
        }
    }

}
