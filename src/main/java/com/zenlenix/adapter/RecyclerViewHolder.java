/*
 * Keeps the viewType given at creation, so adapter code can branch on it when binding, and exposes
 * itemView as the root view.
 */
package com.zenlenix.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerViewAdapter / BothSidesRvAdapter 的 ViewHolder，记着自己的布局类型
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final int mViewType;

    public RecyclerViewHolder(View itemView, int viewType) {
        super(itemView);
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }

    public View getRootView() {
        return itemView;
    }
}
