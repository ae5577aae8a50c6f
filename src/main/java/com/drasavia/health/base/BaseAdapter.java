/*
 * Keeps an adapter-owned list of items, inflates rows from getLayoutId, and routes row clicks and
 * child-view clicks to two optional listeners. Click handlers are attached once, when a holder is
 * created, and they look up the listener and the position only at click time. So listeners may be
 * set or replaced at any point. setData replaces the content with a full refresh, while addData
 * appends and notifies only the inserted range.
 */
package com.drasavia.health.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据，整行点击交给 OnItemClickListener，
 * addClickView 登记的子控件点击交给 OnChildItemClickListener
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * The list is owned by the adapter. setData and addData copy elements into it, so later
     * changes to a caller's list are not seen.
     */
    protected List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnChildItemClickListener onChildItemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public abstract VH createViewHolder(View itemView, int viewType);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        VH holder = createViewHolder(itemView, viewType);
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read on click, so the index reflects inserts and removals
                // made after the holder was bound.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    /**
     * 登记子控件，点击时回调 OnChildItemClickListener
     */
    public void addClickView(VH holder, View view) {
        // Each call replaces this view's own click listener, so register a view once per holder,
        // typically from createViewHolder.
        view.setOnClickListener(v -> {
            if (onChildItemClickListener != null) {
                onChildItemClickListener.onChildItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getDataByIndex(int index) {
        return data.get(index);
    }

    /** 替换全部数据 */
    public void setData(List<T> list) {
        // A null list leaves the adapter empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 替换全部数据（刷新或第一页） */
    public void setNewData(List<T> list) {
        setData(list);
    }

    /** 追加数据（加载更多） */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: with 10 rows, adding 5 new ones notifies an insertion at index 10 with count 5,
        // leaving the existing rows untouched.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void delAllData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(View view, int position);
    }
}
