/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more. Every load
 * path asks SystemMsgListPersenter for page mPageNum of size mPageSize: the first show, pulling
 * down, loading more, and the retry on the error view. The presenter answers through psSystemList,
 * psShowLoading and psShowErrorMsg. mPageNum is the shared cursor: it resets to 1 for a full
 * reload, moves up by one after each non-empty page, and decides whether a result replaces the
 * list or is appended. An empty page turns off load-more until the next refresh or retry turns it
 * back on.
 */
package com.drasavia.health.model_home.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.RvAdapterSystemMsgList;
import com.drasavia.health.model_home.bean.SystemMsgListBean;
import com.drasavia.health.model_home.persenter.SystemMsgListContract;
import com.drasavia.health.model_home.persenter.SystemMsgListPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.drasavia.health.utils.notification.MqttPushNotification;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SysTemMessageListActivity extends BaseActivity implements View.OnClickListener, SystemMsgListContract.View2 {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    private SystemMsgListPersenter mSystemMsgListPersenter;

    /**
     * Next page to request. It starts at 1 and only advances after a page with records arrives, so
     * a failed load-more asks for the same page again.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Null until the first page arrives. It is replaced on each page-1 result and appended to for
     * later pages.
     */
    private RvAdapterSystemMsgList mRvAdapter;

    /**
     * Starts the screen with no extras.
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, SysTemMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_system_msg_list);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.system_msg));
        mSystemMsgListPersenter = new SystemMsgListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        //下拉刷新与上拉加载
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which an earlier empty page may have switched off, before
                // restarting from page 1.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 2);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPageNum as the last successful page left it. After pages 1 and 2 have
                // loaded, this asks for page 3.
                mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 2);
            }
        });
        //错误时再次点击刷新
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Same full reload as pull-to-refresh, used when a page-1 request failed and the
                // error view is showing.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 2);
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        // Sends the first request with mPageNum still 1, then shows the loading dialog that
        // psSystemList and psShowErrorMsg hide again.
        mSystemMsgListPersenter.getSystemList(mPageNum, mPageSize, 2);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        showLoadingDialog(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bar_iv_back) {
            finish();
        }
    }

    @Override
    public void psSystemList(SystemMsgListBean systemMsgListBean) {
        // Cancels notification 5 through MqttPushNotification on every result, empty or not,
        // before the dialog is hidden.
        MqttPushNotification.cancel(this, 5);
        showLoadingDialog(false);
        // A null bean, null records or zero records all end the list. On page 1 the empty view is
        // shown, and on later pages the rows already shown stay. In both cases load-more is
        // disabled and mPageNum does not advance.
        if (systemMsgListBean == null || systemMsgListBean.getRecords() == null || systemMsgListBean.getRecords().size() == 0) {
            if (mPageNum == 1) {
                //没有数据显示空view
                mLoadingframelayout.showNoData(getString(R.string.no_system_msg));
            }
            // 下一页以后没有消息关闭下次刷新
            mRefresh.setEnableLoadMore(false);
            return;
        }
        // Page 1 means a fresh load, so the old adapter is cleared and dropped and a new one is
        // built on this page's records. Later pages are appended to the current adapter.
        if (mPageNum == 1 ) {
            if (mRvAdapter != null) {
                mRvAdapter.clearAll();
                mRvAdapter = null;
            }
            mRvAdapter = new RvAdapterSystemMsgList(this, systemMsgListBean.getRecords());
            mRecyclerview.setAdapter(mRvAdapter);
        } else {
            mRvAdapter.addData(systemMsgListBean.getRecords());
        }
        // Advances only after records were shown. For example, a refresh sets 1, the result shows
        // 20 rows and makes it 2, and the next load-more asks for page 2.
        mPageNum++;
    }

    @Override
    public void psShowLoading(int requestCode, boolean isShow) {
        // Stops both the refresh and the load-more animation when loading ends, whichever one
        // started the request.
        if (!isShow) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int requestCode, String errorMsg) {
        showLoadingDialog(false);
        // The error view takes over only when the failed request was for page 1, meaning a first
        // load, refresh or retry. A failed later page keeps the list and only shows the toast.
        if ( mPageNum == 1) {
            mLoadingframelayout.showError(errorMsg);
        }
        showToast(errorMsg);
    }
}
