/*
 * Shows a paged list of all drugs and lets the user pick one, which is posted on the default
 * EventBus as an ADD_DRUG event before this screen closes. The activity builds the presenter in
 * initialization with itself as the view and implements the contract's loading, result and error
 * methods. mPageNum is the paging cursor: every request sends it, and it advances only when a page
 * comes back with records. The first page is requested in doMoreInOnCreate; later pages come from
 * the load-more gesture, and the loading layout's error view can retry a request.
 */
package com.drasavia.health.model_home.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.RvAdapterDrug;
import com.drasavia.health.model_home.bean.DrugEventBusBean;
import com.drasavia.health.model_home.bean.DrugListBean;
import com.drasavia.health.model_home.persenter.medication.DrugListContract;
import com.drasavia.health.model_home.persenter.medication.DrugListPersenter;
import com.drasavia.health.utils.common.EventBusTagDrug;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllDrugListActivity extends BaseActivity implements View.OnClickListener, DrugListContract.View2, RvAdapterDrug.OnDrugItemClickListener {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;


    /**
     * mPageNum is the next page to request and starts at 1; each request asks for mPageSize, 15
     * records.
     */
    private int mPageNum = 1, mPageSize = 15;
    private DrugListPersenter mDrugListPersenter;
    private RvAdapterDrug mRvAdapterDrug;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_drug_list);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy; while registered, refreshThis2 closes the
        // screen on an ADD_DRUG event.
        EventBus.getDefault().register(this);

        mBarTvTitle.setText(getString(R.string.all_drug));
        mDrugListPersenter = new DrugListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);

        // Pull-to-refresh is off, and mPageNum is never reset, so once the cursor has advanced
        // nothing here reloads the list from page 1.
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page mPageNum points at, which is already past the last page
                // received, so no page is fetched twice after a success.
                mDrugListPersenter.drugDictList(3, mPageNum, mPageSize, "", "", 0);
            }
        });
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry sends the same page number, so after a failed request the same page is
                // asked for again.
                mDrugListPersenter.drugDictList(3, mPageNum, mPageSize, "", "", 0);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mDrugListPersenter.drugDictList(3, mPageNum, mPageSize, "", "", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back://返回
                finish();
                break;
        }
    }

    public static void goIntent(Context activity) {
        Intent intent = new Intent(activity, AllDrugListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A non-empty first page replaces any existing adapter with a fresh one, and later pages
     * append to it; in both cases mPageNum advances. For example, 15 records on page 1 create the
     * adapter and set mPageNum to 2. If page 2 then comes back empty, load-more is turned off, and
     * because mPageNum is not 1 the no-data view is not shown.
     */
    @Override
    public void psDFrugDictListResult(DrugListBean bean, int requestType) {
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() >= 1) {
            if (mPageNum == 1) {
                if (mRvAdapterDrug != null) {//清空Rv中所有数据
                    mRvAdapterDrug.clearAll();
                    mRvAdapterDrug = null;
                }
                mRvAdapterDrug = new RvAdapterDrug(this, bean.getRecords(), this);
                mRecyclerview.setAdapter(mRvAdapterDrug);
            } else {
                // mPageNum is above 1 only after the page-1 branch has created the adapter, so the
                // adapter is set when this line runs.
                mRvAdapterDrug.addData(bean.getRecords());
            }
            mPageNum++;
        } else {//没有下一页
            // Only an empty first page means there are no drugs at all; an empty later page just
            // ends paging.
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_drug_data));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onItemClick(DrugListBean.RecordsBean item) {
        // A pick is accepted only when the specification unit name and the drug name are both
        // non-empty (TextUtils treats null as empty) and the drug id is at least 1. Any other item
        // leaves the screen open and shows a toast.
        if (!TextUtils.isEmpty(item.getSpecificationUnitName()) &&
                !TextUtils.isEmpty(item.getDrugName()) &&
                item.getDrugDictPid() >= 1) {
            DrugEventBusBean data = new DrugEventBusBean(item.getDrugDictPid(),
                    item.getDrugName(),
                    item.getPicture(),
                    item.getDailyUsage(),
                    item.getDailyDose(),
                    item.getPackSpecificationUnit(),
                    item.getPackTotalUnit(),
                    item.getPackUnit(),
                    item.getPackSubUnit(),
                    item.getSpecificationUnitName(),
                    item.getTotalUnitName(),
                    item.getUnitName(),
                    item.getSubUnitName());
            //发送药品信息
            EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, data));
            finish();
        } else {
            showToast(getString(R.string.the_drug_information_is_incomplete));
        }
    }

    @Override
    public void psShowLoading(int requestType, boolean isShow) {
        // The blocking dialog is used only while the first page loads. Whenever any request ends,
        // the load-more footer is stopped and the dialog is hidden.
        if (mPageNum == 1) {
            showLoadingDialog(isShow);
        }
        if (!isShow) {
            mSmartrefreshlayout.finishLoadMore();
            showLoadingDialog(false);
        }
    }

    @Override
    public void psShowErrorMsg(int requestType, String msg) {
        showToast(msg);
    }

    /**
     * 药品已选择时关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug eventBusTag) {
        if (eventBusTag == null) {
            return;
        }

        // Any ADD_DRUG event closes this screen, including events from other screens that post
        // this tag.
        if (eventBusTag.tag1 == EventBusTagDrug.ADD_DRUG) {
            finish();
        }
    }
}
