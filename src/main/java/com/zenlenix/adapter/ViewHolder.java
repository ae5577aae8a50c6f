/*
 * Recycles list rows for CommonAdapter: a new holder inflates the row without attaching it and
 * stores itself as the view's tag, and getInstance reads that tag back when the list passes in a
 * recycled convertView.
 */
package com.zenlenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter 的 ViewHolder：复用的行布局把自己存在 tag 里
 */
public class ViewHolder {
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * convertView 为 null 时加载 layoutId 新建，否则复用它的 ViewHolder
     */
    public static ViewHolder getInstance(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }
}
