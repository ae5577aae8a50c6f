/*
 * Lists a patient's AF event records of one subtype as a paged list, or sends the user straight to
 * the entry form when there are none. The window starts fully transparent. HealthDiaryPersenter
 * fetches page mPageNum, and psPageList either fills the list and makes the window opaque, or, on
 * an empty first page, opens EntryFormActivity and closes this screen. mPageNum is the shared
 * paging cursor: it rises only after a non-empty page, and both the load-more and retry handlers
 * ask for whatever page it holds.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.RvAdapterHealthDiary;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;
import com.drasavia.health.model_home.persenter.HealthDiaryContract;
import com.drasavia.health.model_home.persenter.HealthDiaryPersenter;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AFUpdateEventActivity extends BaseActivity implements View.OnClickListener, HealthDiaryContract.View2 {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.ll)
    LinearLayout mLl;

    @BindColor(R.color.c1)
    int c1;

    private String mTitle;//标题
    private int mSubType;//记录类型
    private long mPatientPid;//患者pid

    /**
     * This is the next page to request, starting at 1. It stays the same after an empty or failed
     * load, so a retry asks for the same page again.
     */
    private int mPageNum = 1;//分页页码
    private int mPageSize = 20;//分页数据量

    private RvAdapterHealthDiary mRvAdapterHealthDiary;//列表Adapter
    private HealthDiaryPersenter mHealthDiaryPersenter;

    /**
     * subType and patientPid must both be given; initialization treats -1 as missing and closes
     * the screen.
     */
    public static void goIntent(Context context, String title, int subType, long patientPid ) {
        Intent intent = new Intent(context, AFUpdateEventActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("subType", subType);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_af_update_event);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha 0 keeps the window invisible until psPageList or psShowErrorMsg sets it back to 1,
        // so when there are no records the user only sees the entry form.
        lp.alpha = 0.0f;
        window.setAttributes(lp);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy, so refreshThis receives events for the
        // whole lifetime of the screen.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mSubType = intent.getIntExtra("subType", -1);
        mPatientPid = intent.getLongExtra("patientPid", -1);
        // The default value -1 marks an extra that was not passed.
        if (mSubType == -1 || mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mBarTvTitle.setText(mTitle);
        mBarTvRight.setText(getString(R.string.event_file));
        mBarTvRight.setTextColor(c1);
        mHealthDiaryPersenter = new HealthDiaryPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Only pulling up to load more is enabled; page 1 is loaded once, in doMoreInOnCreate.
        mSmartrefreshlayout.setEnableRefresh(false);
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page held in mPageNum, which psPageList advanced after the last
                // non-empty page; for example, once pages 1 and 2 have loaded, this asks for page
                // 3.
                mHealthDiaryPersenter.getPageList(0, mPatientPid, mSubType, 1, mPageNum, mPageSize);
            }
        });
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry repeats the same request, still for page mPageNum, because a failed load
                // does not advance it.
                mHealthDiaryPersenter.getPageList(0, mPatientPid, mSubType, 1, mPageNum, mPageSize);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mHealthDiaryPersenter.getPageList(0, mPatientPid, mSubType, 1, mPageNum, mPageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both Home and Back close the screen and consume the key event.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_right://事件记录
                // Opens the entry form for this title and subtype, passing the subtype as a
                // string.
                EntryFormActivity.goIntent(AFUpdateEventActivity.this, mTitle, "1", mSubType + "", null, null, false, false, false);
                break;
        }
    }

    @Override
    public void psPageList(int loadType, HealthDiaryListBean healthDiaryListBean) {
        // A null bean, a null record list and an empty record list all count as having no more
        // data.
        if (healthDiaryListBean == null || healthDiaryListBean.getRecords() == null || healthDiaryListBean.getRecords().size() == 0) {//没有更多数据了
            // An empty first page means the patient has no records: the entry form opens, and this
            // screen closes while still transparent.
            if (mPageNum == 1) {//没有数据
                mLoadingframelayout.showNoData(getString(R.string.no_perfect_tips));
                EntryFormActivity.goIntent(this, mTitle, "1", mSubType + "", null, null,false,false,false);
                finish();
            }
            // After a page comes back empty, no further load-more requests are made.
            mSmartrefreshlayout.setEnableLoadMore(false);
        } else {//更新数据
            Window window = this.getWindow();
            WindowManager.LayoutParams lp1 = window.getAttributes();
            // Data has arrived, so the transparent window is made visible.
            lp1.alpha = 1.0f;
            window.setAttributes(lp1);
            // Page 1 replaces any earlier adapter. Later pages are appended to the current
            // adapter, which exists because page 1 must have succeeded before mPageNum could move
            // past 1.
            if (mPageNum == 1) {
                if (mRvAdapterHealthDiary != null) {
                    mRvAdapterHealthDiary.clearAll();
                    mRvAdapterHealthDiary = null;
                }
                mRvAdapterHealthDiary = new RvAdapterHealthDiary(this,
                        healthDiaryListBean.getRecords(), "1",  true);
                mRecyclerview.setAdapter(mRvAdapterHealthDiary);
            } else {//加载更多数据
                mRvAdapterHealthDiary.addData(healthDiaryListBean.getRecords());
            }
            // Advances only after a non-empty page: with 20 records per page, once page 1 has
            // loaded, the next request is for page 2.
            mPageNum++;
        }
    }

    @Override
    public void psShowLoading(int loadType, boolean isShow) {
        showLoadingDialog(isShow);
        if (!isShow) {
            // Ends the load-more footer animation when loading stops, whether the request
            // succeeded or failed.
            mSmartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int loadType, String errorMessage) {
        showToast(errorMessage);
        // Errors on later pages keep the list already shown and only show a toast.
        if (mPageNum == 1) {
            // A failed first page must still be visible, with its retry view, so the screen does
            // not block touches.
            mLoadingframelayout.showError(errorMessage);
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag bus) {
        if (bus == null) return;
        // Any other tag is ignored.
        if (bus.tag1 == EventBusTag.CLOSE_FLB_POP) {//关闭当前页面
            finish();
        }
    }
}
