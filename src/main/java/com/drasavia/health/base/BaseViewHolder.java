/*
 * A plain RecyclerView.ViewHolder that BaseAdapter's VH must extend; it adds no state or binding
 * of its own.
 */
package com.drasavia.health.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseAdapter 的 ViewHolder，子类自己用 ButterKnife 绑定控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
