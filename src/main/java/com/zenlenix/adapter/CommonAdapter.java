/*
 * Backs a ListView-style BaseAdapter with a list and caches an inflater for subclasses. Subclasses
 * map view types to layouts in setItemLayout and fill rows in inflateContent. getView is final and
 * drives each row: it picks the layout, gets a ViewHolder from ViewHolder.getInstance, binds the
 * row, and calls onCreateConvertView once for each new view.
 */
package com.zenlenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Description：通用适配器
 */

public abstract class CommonAdapter<T> extends BaseAdapter {

    /**
     * The field is static, so all subclasses share it, and it holds the simple class name of the
     * most recently constructed adapter.
     */
    public static String TAG;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData;

    public CommonAdapter(Context context, List<T> list) {
        TAG = getClass().getSimpleName();
        mContext = context;
        mData = list;
        mInflater = LayoutInflater.from(context);
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // A null list is ignored and the old data kept, but a refresh is still requested.
        if (data != null) {
            this.mData = data;
        }

        notifyDataSetChanged();
    }

    /**
     * 默认实现，如果需要实现 footer/header 可以重写它，注意顺位指针也要加上HF的个数
     */
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        int layoutId = 0;
        // With several view types, the layout comes from the type index that matches
        // getItemViewType(position). If no index matches, layoutId stays 0.
        if (getViewTypeCount() == 1) {
            layoutId = setItemLayout(0);
        } else {
            for (int i = 0; i < getViewTypeCount(); i++) {
                if (getItemViewType(position) == i) {
                    layoutId = setItemLayout(i);
                    break;
                }
            }
        }

        ViewHolder viewHolder = ViewHolder.getInstance(mContext, view, viewGroup, layoutId, position);

        // Positions beyond the list, such as extra rows a subclass counts, are bound with null
        // data.
        inflateContent(viewHolder, position, (mData != null && mData.size() > position) ? getItem(position) : null);

        // A null view means a fresh view was needed, so the setup hook runs only then and not on
        // reuse.
        if (view == null) {
            onCreateConvertView(viewHolder.getConvertView());
        }

        return viewHolder.getConvertView();
    }

    protected void onCreateConvertView(View convertView) {

    }

    public abstract int setItemLayout(int viewType);

    public abstract void inflateContent(ViewHolder holder, int position, T data);


}
