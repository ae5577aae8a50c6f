/*
 * Favorites list whose rows wrap an article: bind and open use getInformationMessageVo, and the
 * empty keyword leaves titles uncolored. A long press hands the row position and the record to the
 * listener.
 */
package com.drasavia.health.model_education.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drasavia.health.model_education.bean.MyCollectionBean;

import java.util.List;

/**
 * 我的收藏列表：点击打开文章，长按交给页面（取消收藏）
 */
public class RvAdapterEducationCollection extends EducationListAdapter<MyCollectionBean.RecordsBean> {

    private OnItemLongClickListener mListener;

    public RvAdapterEducationCollection(Context context, List<MyCollectionBean.RecordsBean> list, OnItemLongClickListener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mBeanList.get(position).getInformationMessageVo(), "");
        holder.itemView.setOnClickListener(v -> open(mBeanList.get(holder.getAdapterPosition()).getInformationMessageVo()));
        holder.itemView.setOnLongClickListener(v -> {
            int index = holder.getAdapterPosition();
            mListener.onLongClick(index, mBeanList.get(index));
            // Returning true consumes the long press, so the normal click does not also fire.
            return true;
        });
    }

    /**
     * 删除一行，返回剩下的条数
     */
    public int removeData(int position) {
        // Only this one row's removal is notified. The returned size lets the caller react when
        // the list becomes empty.
        mBeanList.remove(position);
        notifyItemRemoved(position);
        return mBeanList.size();
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position, MyCollectionBean.RecordsBean bean);
    }
}
