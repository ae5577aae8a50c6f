/*
 * Shows one child per adapter item, with no recycling or scrolling. setAdapter adds or removes
 * children to match the data size, taking views from a cache so earlier ones are reused. Each new
 * view's click goes to the adapter with its index. Binding happens in onLayout, which passes each
 * data item to the inflater for the child at the same index, so new data appears after the
 * requested layout pass.
 */
package com.zenlenix.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NestListLayout extends LinearLayout {

    private List<Object> mLayoutData;
    /**
     * Every view ever generated, kept by position; removed children stay here and are re-added
     * when the data grows again.
     */
    private List<View> mChildViews;
    private Inflater mInflater;
    private NestAdapter mAdapter;

    public NestListLayout(Context context) {
        this(context, null);
    }

    public NestListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildViews = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Nothing is bound until a setAdapter call with non-empty data has stored mLayoutData.
        if (mLayoutData == null) return;
        int size = mLayoutData.size();
        for (int i = 0; i < size; ++i) {
            View itemView = getChildAt(i);
            if (mInflater != null) {
                mInflater.onInflateContent(getContext(), itemView, mLayoutData.get(i));
            }
        }
    }

    public void setInflater(Inflater inflater) {
        mInflater = inflater;
    }

    public NestAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(NestAdapter adapter) {
        mAdapter = adapter;
        setInflater(adapter);

        List layoutData = adapter.getData();
        // Empty data hides the layout and returns before the children or mLayoutData change, so
        // the old children and their count stay in place.
        if (layoutData == null || layoutData.isEmpty()) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        int layoutSize = layoutData.size();
        if (mLayoutData == null) {
            for (int i = 0; i < layoutSize; ++i) {
                View view = getView(i);
                if (view == null) {
                    return;
                }
                addView(view, generateDefaultLayoutParams());
            }
        } else {
            int oldSize = mLayoutData.size();
            // For example, going from 5 items to 3 removes children 3 and 4, and going from 3 to 5
            // adds children at indexes 3 and 4.
            if (oldSize > layoutSize) {
                removeViews(layoutSize, oldSize - layoutSize);
            } else if (oldSize < layoutSize) {
                for (int i = oldSize; i < layoutSize; i++) {
                    View view = getView(i);
                    if (view == null) {
                        return;
                    }
                    addView(view, generateDefaultLayoutParams());
                }
            }
        }

        mLayoutData = layoutData;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private View getView(int index) {
        View view;
        if (index < mChildViews.size()) {
            view = mChildViews.get(index);
        } else {
            view = mAdapter.generateView(getContext());
            final View itemView = view;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is captured when the view is created, and a cached view is only
                    // re-added at that same position, so the reported index matches the row.
                    mAdapter.onItemClick(getContext(), itemView, index);
                }
            });
            mChildViews.add(view);
        }
        return view;
    }

    public interface Inflater<T> {

        void onInflateContent(Context context, T child, Object layoutData);

    }

}
