/*
 * Holds a mutable item list for RecyclerView adapters, and pairs each list change with the
 * matching notify call so that displayed rows stay in step with mDataList. Subclasses supply
 * onCreateViewHolder and may replace the default item-click binding.
 */
package com.drasavia.health.base

import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.utils.help.setSingleClickListener

abstract class BaseRvAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mDataList: MutableList<T> = ArrayList()
    var mOnItemClickListener: OnItemClickListener<T>? = null
    var mOnItemLongClickListener: OnItemLongClickListener<T>? = null

    /**
     * The click handler keeps the position from bind time. It stays correct only while rows are
     * rebound after the list shifts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setSingleClickListener {
            mOnItemClickListener?.baseRvItemClick(position, mDataList[position])
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun addHeadData(newList:List<T>){
        mDataList.addAll(0,newList)
        notifyDataSetChanged()
    }

    open fun addData(newList: List<T>?) {
        // A null or empty list returns without any notify call.
        if (newList.isNullOrEmpty()) return
        // With 5 existing items, adding 3 items reports an insertion at positions 5 through 7.
        val startPosition = mDataList.size
        mDataList.addAll(newList)
        notifyItemRangeInserted(startPosition, newList.size)
    }

    fun clearAll() {
        mDataList.clear()
        notifyDataSetChanged()
    }

    open fun changeOneData(position: Int, bean: T) {
        mDataList[position] = bean
        notifyItemChanged(position)
    }

    /**
     * By default this removes the last item. On an empty list the default index is -1, and
     * removeAt throws.
     */
    fun clearOneData(position: Int = mDataList.size - 1) {
        mDataList.removeAt(position)
        notifyItemRemoved(position)
        // Removing index 2 from 6 items leaves 5, then positions 2 to 4 are rebound so that their
        // stored click positions shift down.
        notifyItemRangeChanged(position, mDataList.size - position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        mOnItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>) {
        mOnItemLongClickListener = listener
    }

    interface OnItemClickListener<T> {
        fun baseRvItemClick(position: Int, data: T)
    }

    interface OnItemLongClickListener<T> {
        fun baseRvItemLongClick(position: Int, data: T)
    }
}
