/*
 * Binds question-and-answer items to rows showing a like icon and count. Tapping like on an
 * unselected item selects it, shows the count plus one and notifies the listener once. Taps on an
 * already selected item are ignored.
 */
package com.drasavia.health.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.R
import com.drasavia.health.base.BaseRvAdapter
import com.drasavia.health.data.AiAfQA
import com.drasavia.health.utils.help.setSingleClickListener

class AFhtdRvAdapter : BaseRvAdapter<AiAfQA>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AFhtdRvAdapter.MyVh(LayoutInflater.from(parent.context).inflate(R.layout.item_rv_af_htd, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val bo = mDataList[position]
        (viewHolder as MyVh).run {
            // Recycled holders keep old images, so the icon is reset from isSelected on every
            // bind.
            if (bo.isSelected) iv_like.setImageResource(R.mipmap.ic_like) else iv_like.setImageResource(R.mipmap.ic_un_like)
            tv_title.text = bo.question
            tv_info.text = bo.answer
            tv_like_number.text = bo.thumbsUpNum.toString()
            iv_like.setSingleClickListener {
                if (!bo.isSelected) {
                    iv_like.setImageResource(R.mipmap.ic_like)
                    // The shown count is thumbsUpNum plus one while thumbsUpNum is left as is; for
                    // example, 4 shows 5.
                    tv_like_number.text = (bo.thumbsUpNum + 1).toString()
                    bo.isSelected = true
                    // The listener receives the position captured when the row was bound.
                    mOnItemClickListener?.baseRvItemClick(position, bo)
                }
            }
        }
    }

    /**
     * Views are looked up once per holder rather than on every bind.
     */
    class MyVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
        val tv_info = itemView.findViewById<TextView>(R.id.tv_info)
        val iv_like = itemView.findViewById<ImageView>(R.id.iv_like)
        val tv_like_number = itemView.findViewById<TextView>(R.id.tv_like_number)
    }

}
