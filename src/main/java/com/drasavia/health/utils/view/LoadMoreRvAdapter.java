/*
 * Shows a list of objects in a RecyclerView with one footer row after the data, and asks a
 * listener for more data when that footer comes into view. The footer's position equals the data
 * size, so getItemViewType gives it type -1 and every data row type 0. On attach the adapter
 * installs a scroll listener that calls onLoadMore and then blocks repeat calls through
 * isAutoLoadMore until setLoadMoreData appends a non-empty page. Grid and staggered layouts are
 * made to stretch the footer across all spans.
 */
package com.drasavia.health.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drasavia.health.utils.view.rv.RvUtil;

import java.util.List;

public abstract class LoadMoreRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private Integer mViewId;
    private List<Object> mDataList;
    private OnLoadMoreListener mloadMoreListener;
    private FooterHolder footerHolder;
    /**
     * Single footer container, created lazily and reused by every footer holder; setLoadFailedView
     * needs it to exist already.
     */
    private RelativeLayout footerLayout;
    private boolean mOpenLoadMore = true;
    /**
     * Gate for automatic loading: cleared when onLoadMore fires and set again only by a non-empty
     * setLoadMoreData.
     */
    private boolean isAutoLoadMore = true;

    public LoadMoreRvAdapter(Context mContext, Integer mViewId, List<Object> mDataList, OnLoadMoreListener loadMoreListener) {
        this.mContext = mContext;
        this.mViewId = mViewId;
        this.mDataList = mDataList;
        this.mloadMoreListener = loadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(mViewId, null);
            return new myHolder(view);
        } else {
            // Every footer holder wraps this same shared layout, so footerHolder refers to the
            // most recently created one.
            if (footerLayout == null) {
                footerLayout = new RelativeLayout(mContext);
                setLoadingView();
            }
            footerHolder = new FooterHolder(footerLayout);
            return footerHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            myHolder mHolder = (myHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the data for the footer: 10 items give 11 rows with the footer at
        // position 10, and an empty list still shows the footer at 0.
        return mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataList.size() == position) {//最后一个位置
            return -1;
        } else {
            return 0;
        }
    }

    class myHolder extends RecyclerView.ViewHolder {

        public myHolder(View itemView) {
            super(itemView);

        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        private FooterHolder(View itemView) {
            super(itemView);
        }
    }

    // 加载更多提示
    public void setLoadingView() {
    }

    // 加载结束提示
    public void setLoadEndView() {

    }

    //加载失败提示
    public void setLoadFailedView() {
        // After a failure, tapping the footer shows the loading view and retries onLoadMore
        // directly, without touching isAutoLoadMore.
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLoadingView();
                mloadMoreListener.onLoadMore();
            }
        });
    }

    public void setLoadMoreData(List<Object> listData) {
        // The size is taken before addAll so the inserted range starts at the old footer position:
        // with 10 items and 5 new, rows 10 to 14 are inserted and the footer moves to 15.
        int dataCount = mDataList.size();
        // An empty page marks the end; isAutoLoadMore stays false, so scrolling no longer triggers
        // loads.
        if (listData.size() == 0) {
            setLoadEndView();
        } else {
            mDataList.addAll(listData);
            notifyItemRangeInserted(dataCount, listData.size());
            isAutoLoadMore = true;
        }
    }

    /**
     * 刷新时候清空list
     */
    public void clearRecycle() {
        // The caller's list object is cleared in place, and no notification is sent when it is
        // already empty.
        if (mDataList.size() != 0) {
            mDataList.clear();
            notifyDataSetChanged();
        }
    }

    private boolean isFooterView(int position) {
        return mOpenLoadMore && (position >= getItemCount() - 1);
    }

    private void addFooterView(View view) {
        if (view == null) {
            return;
        }
        if (footerLayout == null) {
            footerLayout = new RelativeLayout(mContext);
        }
        footerLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayout.addView(view, params);
    }

    /**
     * The same check runs both while scrolling and when scrolling stops. Because the footer is
     * last, lastVisible + 1 == getItemCount means it is on screen: last visible 10 with 11 rows
     * triggers one load.
     */
    private void ScorllLastItem(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //加载更多
                    if (isAutoLoadMore) {
                        int lastVisibleItemPosition = findLastVisibleItemPosition(layoutManager);
                        if (lastVisibleItemPosition + 1 == getItemCount()) {
                            mloadMoreListener.onLoadMore();
                            isAutoLoadMore = false;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //加载更多
                if (isAutoLoadMore) {
                    int lastVisibleItemPosition = findLastVisibleItemPosition(layoutManager);
                    if (lastVisibleItemPosition + 1 == getItemCount()) {
                        mloadMoreListener.onLoadMore();
                        isAutoLoadMore = false;
                    }

                }
            }
        });
    }

    /**
     * 查找最后一个可见位置
     */
    private int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager is a LinearLayoutManager, so grids take the first branch; staggered
        // layouts pass their per-span positions to RvUtil.findMax. Any other manager gives -1, and
        // since getItemCount is at least 1, -1 + 1 never matches and no load fires.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return RvUtil.findMax(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager must be set before the adapter attaches, otherwise no span lookup is
        // installed and the scroll check always gets -1.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A grid footer takes the whole span count, e.g. 3 columns, while each data
                    // row takes one.
                    return isFooterView(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
        ScorllLastItem(recyclerView, layoutManager);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // Staggered grids have no span lookup, so the footer's layout params are marked full-span
        // each time it appears.
        if (isFooterView(position)) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
                p.setFullSpan(true);
            }
        }
    }


    // 加载更多监听接口
    public interface OnLoadMoreListener {
        /**
         * Called from the scroll path and from footer taps after a failure; the host replies
         * through setLoadMoreData.
         */
        void onLoadMore();
    }
}
