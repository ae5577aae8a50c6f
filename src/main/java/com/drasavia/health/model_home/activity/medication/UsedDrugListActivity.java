/*
 * Lists the drugs a patient has used and lets the user pick one to add, in the same way as the
 * drug search screen. The patient pid comes from the launch extra. UsedDrugPersenter loads the
 * list on create, and again from the error view's refresh callback, and returns it through
 * psGetApplyDrug as a single unpaged list. Picking a complete item posts ADD_DRUG on EventBus and
 * closes the screen. Any ADD_DRUG received while the screen is open also closes it.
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
import com.drasavia.health.model_home.adapter.RvAdapteUsedDrug;
import com.drasavia.health.model_home.bean.DrugEventBusBean;
import com.drasavia.health.model_home.bean.DrugListBean;
import com.drasavia.health.model_home.persenter.medication.UsedDrugContract;
import com.drasavia.health.model_home.persenter.medication.UsedDrugPersenter;
import com.drasavia.health.utils.common.EventBusTagDrug;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsedDrugListActivity extends BaseActivity implements UsedDrugContract.View2, View.OnClickListener, RvAdapteUsedDrug.OnDrugItemClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    private UsedDrugPersenter mUsedDrugPersenter;
    private int mPageNum = 1;
    private int mPageSize = 15;
    /**
     * Patient whose used drugs are loaded; -1 marks a missing extra.
     */
    private long mPatientPid;

    /**
     * 外部跳转
     */
    public static void goIntent(Context context,long patientPid) {
        Intent intent = new Intent(context, UsedDrugListActivity.class);
        intent.putExtra("patientPid",patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_used_drug_list);
    }

    @Override
    protected void initialization() {
        // getLongExtra returns -1 when the extra is absent, which is treated as invalid input: a
        // toast is shown and the screen is closed.
        mPatientPid = getIntent().getLongExtra("patientPid",-1);
        if (mPatientPid == -1){
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }

        // finish() does not leave this method, so registration still happens on bad input, and the
        // unregister in onDestroy stays matched.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.used_drugs));
        mUsedDrugPersenter = new UsedDrugPersenter(this,this);

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Both refresh and load-more are off because the whole list arrives in one response.
        mSmartrefreshlayout.setEnableRefresh(false);
        mSmartrefreshlayout.setEnableLoadMore(false);
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // The error view's refresh callback repeats the same request for this patient.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mUsedDrugPersenter.getApplyDrug(mPatientPid);
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        mUsedDrugPersenter.getApplyDrug(mPatientPid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void psGetApplyDrug(List<DrugListBean.RecordsBean> drugs) {
        // A null or empty result shows the no-used-drug view instead of the list.
        if (drugs == null || drugs.size() < 1) {
            mLoadingframelayout.showNoData(getString(R.string.no_used_drug));
            return;
        }
        // Each result builds a new adapter, replacing whatever list was shown before, for example
        // after a retry.
        RvAdapteUsedDrug adapter = new RvAdapteUsedDrug(this, drugs, this);
        mRecyclerview.setAdapter(adapter);

    }

    @Override
    public void onItemClick(DrugListBean.RecordsBean item) {
        //给用户前提示：药品信息不完整
        if (TextUtils.isEmpty(item.getSpecificationUnitName())
                || TextUtils.isEmpty(item.getDrugName())
                || item.getDrugDictPid() < 1) {
            // Same check as on the search screen: an empty specification unit name or drug name,
            // or a drugDictPid below 1, stops the pick.
            showToast(getString(R.string.the_drug_information_is_incomplete));
            return;
        }
        DrugEventBusBean drugBean = new DrugEventBusBean(item.getDrugDictPid(),
                item.getDrugName(), item.getPicture(),
                item.getDailyUsage(), item.getDailyDose(),
                item.getPackSpecificationUnit(), item.getPackTotalUnit(),
                item.getPackUnit(), item.getPackSubUnit(),
                item.getSpecificationUnitName(),item.getTotalUnitName(),
                item.getUnitName(),item.getSubUnitName());
        // Posts the same ADD_DRUG event as the search screen, so listeners cannot tell which list
        // the drug came from; this screen also receives it in refreshThis2.
        EventBus.getDefault().post(new EventBusTagDrug(EventBusTagDrug.ADD_DRUG, drugBean));

        finish();
    }

    @Override
    public void onItemLongClick(DrugListBean.RecordsBean item) {

    }

    @Override
    public void psShowLoading(int code, boolean isShowLoading) {
        // The dialog follows every loading change directly, because there is only one page.
        showLoadingDialog(isShowLoading);
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug eventBusTag) {
        // Handled on the main thread; an ADD_DRUG from here or from SearchDrugActivity also closes
        // this list.
        if (eventBusTag == null) {
            return;
        }
        int tag = eventBusTag.tag1;
        if (tag == EventBusTagDrug.ADD_DRUG) {
            finish();
        }

    }
}
