/*
 * Adds load-more to pull-to-refresh: a scroll listener on a child RecyclerView calls
 * OnLoadMoreListener once scrolling stops with the last item fully shown. Load-more is off until
 * setEnableLoadMore(true), switches itself off after each callback, and is switched off whenever
 * refreshing starts, so the caller re-enables it after each load.
 */
package com.zenlenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlenix.R;

public class RefreshLayout extends SwipeRefreshLayout {
    
    private RecyclerView mRecyclerView;

    private  RecyclerView.Adapter mAdapter;

    private boolean mEnable = false;

    /**
     * Updated only in onScrolled, so it stays 0 until the list first scrolls.
     */
    private int mLastVisibleItem;

    private LinearLayoutManager mLayoutManager;

    private OnLoadMoreListener mLoadMoreListener;

    public RefreshLayout(Context context) {
        super(context);
        setColorSchemeResources(R.color.holo_green_dark,R.color.holo_orange_dark,R.color.holo_red_light);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.holo_green_dark,R.color.holo_orange_dark,R.color.holo_red_light);
    }

    /**
     * Call after the RecyclerView child has its adapter and layout manager, since both are
     * captured here and later swaps are not seen; with no RecyclerView child or a null listener
     * nothing is stored, a non-linear layout manager attaches no scroll listener, and each call
     * adds the scroll listener again.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener){
        if(onLoadMoreListener != null){
            for(int i=0;i<getChildCount();i++){
                View view = getChildAt(i);
                if(view instanceof RecyclerView){
                    mLoadMoreListener = onLoadMoreListener;
                    mRecyclerView = (RecyclerView)view;
                    mAdapter = mRecyclerView.getAdapter();
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        mLayoutManager = (LinearLayoutManager) layoutManager;
                        mRecyclerView.addOnScrollListener(mOnScrollListener);
                    }
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Starting a refresh disables load-more so its callback cannot fire during the refresh.
        if(refreshing) setEnableLoadMore(false);
        super.setRefreshing(refreshing);
    }

    public void setEnableLoadMore(boolean enable){
        mEnable = enable;
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With 20 items, a last visible position of 19 passes since 19 + 1 == 20; the last
            // check requires that item to be completely visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mEnable && (mLastVisibleItem + 1 == mAdapter.getItemCount()) && (mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.findLastCompletelyVisibleItemPosition())) {
                mLoadMoreListener.onLoadMore();
                // Disabling right after the callback limits it to one call per enable.
                setEnableLoadMore(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            mLastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }
    };

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    
}
