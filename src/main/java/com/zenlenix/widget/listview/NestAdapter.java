/*
 * Base for adapters that feed NestListLayout: it holds a copy of the data and a caller-chosen tag,
 * builds each row view in generateView, and fills it through the inherited onInflateContent when
 * the layout runs.
 */
package com.zenlenix.widget.listview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NestAdapter<K, T extends View> implements NestListLayout.Inflater<T> {

    private List<K> mData;
    private int mPositionTag;

    public NestAdapter(List<K> data, int positionTag) {
        // Copying means later edits to the caller's list are not seen until setData is called, and
        // a null list throws here.
        mData = new ArrayList<>(data);
        mPositionTag = positionTag;
    }

    public List<K> getData() {
        return mData;
    }

    protected int getPositionTag() {
        return mPositionTag;
    }

    public void setData(List<K> data, int positionTag) {
        mData = new ArrayList<>(data);
        mPositionTag = positionTag;
    }

    public abstract T generateView(Context context);

    /**
     * Empty by default; NestListLayout calls it with the index the row view was first built for.
     */
    public void onItemClick(Context context, View child, int pos) {
    }

}
