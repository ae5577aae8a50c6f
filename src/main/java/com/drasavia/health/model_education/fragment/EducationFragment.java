/*
 * Shows a paged, pull-to-refresh list of articles for one category id, fetched through
 * NewsMsgListPersenter. initialization creates the presenter and shows the loading layout.
 * bindEvent wires the refresh, load-more and error-retry listeners, and onLazyLoad sends the first
 * request. Results arrive in psNewsList, which builds or extends the adapter, and
 * psShowLoading(false) ends the refresh or load-more animation. mPageNum is the shared cursor:
 * refresh resets it to 1, each non-empty page advances it, and an empty page turns load-more off.
 */
package com.drasavia.health.model_education.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseFragment;
import com.drasavia.health.model_education.adapter.RvAdapterEducation;
import com.drasavia.health.model_home.bean.NewsMsgListBean;
import com.drasavia.health.model_home.bean.NewsMsgTypeBean;
import com.drasavia.health.model_home.persenter.NewsMsgListContract;
import com.drasavia.health.model_home.persenter.NewsMsgListPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class EducationFragment extends BaseFragment implements NewsMsgListContract.View2 {
    @BindView(R.id.smartrefreshlayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    private NewsMsgListPersenter mNewsMsgListPersenter;
    private long mId;
    /**
     * Next page to request, counting from 1. It advances only after a non-empty page arrives, so
     * an empty or failed request leaves it in place for a retry.
     */
    private int mPageNum = 1;
    /**
     * A page shorter than this does not stop paging; only the following empty page turns load-more
     * off.
     */
    private int mPageSize = 15;

    /**
     * 创建实例，并通过 arguments 传入 id
     */
    public static EducationFragment getInstance(long id) {
        EducationFragment educationFragment = new EducationFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments are kept by the framework when it recreates the fragment.
        bundle.putLong("id", id);
        educationFragment.setArguments(bundle);
        return educationFragment;
    }

    @Override
    protected void initialization(View v, Bundle savedInstanceState) {
        mId = savedInstanceState.getLong("id");
        mNewsMsgListPersenter = new NewsMsgListPersenter(mContext, this);
        mLoadingframelayout.show();
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected void bindEvent() {
        // Set here, before psNewsList attaches the first adapter.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
            }
        });
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and re-enables the load-more that an earlier empty
                // page may have switched off.
                mPageNum = 1;
                mSmartrefreshlayout.setEnableLoadMore(true);
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
            }
        });
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mSmartrefreshlayout.setEnableLoadMore(true);
                // A retry keeps the current mPageNum and so asks again for the page that was not
                // loaded.
                mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
            }
        });
    }

    @Override
    public void psNewsList(long categoryId, NewsMsgListBean newsMsgListBean) {
        // Data counts only when the bean is non-null and its records list is non-null and
        // non-empty; all other results take the else branch.
        if (newsMsgListBean != null && newsMsgListBean.getRecords() != null && newsMsgListBean.getRecords().size() != 0) {
            mLoadingframelayout.clear();
            // Page 1 drops the old adapter and builds a new one, so refreshed rows replace stale
            // rows instead of being appended.
            if (mPageNum == 1) {
                if (null != mRvAdapter) {
                    mRvAdapter.clearAll();
                    mRvAdapter = null;
                }
                mRvAdapter = new RvAdapterEducation(mContext, newsMsgListBean.getRecords(),"");
                mRecyclerview.setAdapter(mRvAdapter);
            } else {
                // Later pages append to the adapter that page 1 created.
                mRvAdapter.addData(newsMsgListBean.getRecords());
            }
            // For example, after page 1 returns 15 rows, mPageNum becomes 2, and the next
            // load-more asks for page 2.
            mPageNum++;
        } else {
            //没有数据显示暂无数据
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_related_articles));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> newsMsgTypeBean) {

    }

    private RvAdapterEducation mRvAdapter;

    @Override
    public void psShowLoading(int type, boolean show) {
        // Both are finished whichever action is running, because the type argument is not
        // examined.
        if (!show) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        showToast(msg);
    }

    @Override
    protected void onLazyLoad() {
        // On a new instance mPageNum is still 1, so this loads the first page.
        mNewsMsgListPersenter.getNewsMsgList(mPageNum, mPageSize, mId, "");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_education;
    }
}
