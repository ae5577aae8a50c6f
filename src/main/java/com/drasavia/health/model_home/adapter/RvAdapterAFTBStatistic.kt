/*
 * Shows a fixed five-row summary of heart-rhythm result counts taken from one
 * HiresearchRishBean.ListBean. Each row position picks its own indicator tint, label string and
 * count field. Binding happens in onBindViewHolder, and getItemCount keeps the row count at five.
 * setData swaps in a new bean and redraws every row. A null bean or a null count shows as "0".
 */
package com.drasavia.health.model_home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.drasavia.health.R
import com.drasavia.health.model_home.bean.HiresearchRishBean

/**
 * The context is used only to resolve tint colours. The bean may be null at construction; in that
 * case every row shows "0" until setData is called.
 */
class RvAdapterAFTBStatistic(
    private val context: Context,
    private var bean: HiresearchRishBean.ListBean?
) : RecyclerView.Adapter<RvAdapterAFTBStatistic.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indicator: ShapeableImageView = itemView.findViewById(R.id.indicator)
        val status: TextView = itemView.findViewById(R.id.tvStatus)
        val score: TextView = itemView.findViewById(R.id.tvScore)
    }

    /**
     * Every row reads from the same bean, so replacing it needs a full refresh instead of a
     * per-item notify.
     */
    fun setData(bean: HiresearchRishBean.ListBean) {
        this.bean = bean
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rv_af_statistic, parent, false)
        return ViewHolder(view)
    }

    /**
     * The position alone decides the row's meaning. For example, position 2 shows
     * suspectedAtrialFibrillationNumber, and if the bean or that field is null the text falls back
     * to "0". No branch handles positions outside 0 to 4, because getItemCount never reports more
     * than five rows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(position) {
            0 -> {
                // setColorFilter tints the indicator image with a colour resolved through the
                // adapter's context rather than the parent's.
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.c1))
                holder.status.setText(R.string.normal_rhythm)
                holder.score.text = bean?.noAbnormalitiesNumber?.toString() ?: "0"
            }
            1 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cFBE237))
                holder.status.setText(R.string.irregular_rhythm_text)
                holder.score.text = bean?.irregularHeartRateNumber?.toString() ?: "0"
            }
            2 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cE02020))
                holder.status.setText(R.string.suspected_atrial_fibrillation)
                holder.score.text = bean?.suspectedAtrialFibrillationNumber?.toString() ?: "0"
            }
            3 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cCC9F23))
                holder.status.setText(R.string.extrasystole_secondary)
                holder.score.text = bean?.mediumRiskSuspectedPrematureBeatNumber?.toString() ?: "0"
            }
            4 -> {
                holder.indicator.setColorFilter(ContextCompat.getColor(context, R.color.cE36200))
                holder.status.setText(R.string.extrasystole_higher)
                holder.score.text = bean?.highRiskSuspectedPrematureBeatNumber?.toString() ?: "0"
            }
        }
    }

    /**
     * This count must match the number of branches in onBindViewHolder. Adding a category means
     * changing both places.
     */
    override fun getItemCount(): Int {
        return 5
    }
}
