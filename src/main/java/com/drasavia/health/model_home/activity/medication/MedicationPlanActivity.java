/*
 * One screen with two modes: a list of the patient's current or stopped medications under two
 * tabs, and paged usage records for one drug, opened by tapping a row. mRecordsBean selects the
 * mode, and reload, the result callbacks, back handling and error display all branch on it. Three
 * presenters report to this view (plan list, stop/delete operations, usage records), and each
 * request carries a psType so loading and errors can be routed per request. The EventBus
 * subscription lets an RF_MEDICATION_PLAN event switch the screen back to the current-plan list.
 */
package com.drasavia.health.model_home.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.adapter.RvAdaperMedicationDetail;
import com.drasavia.health.model_home.adapter.RvAdapterMedicationHistory;
import com.drasavia.health.model_home.adapter.RvAdapterMedicationPlan;
import com.drasavia.health.model_home.bean.MedicationBean;
import com.drasavia.health.model_home.bean.MedicationDetailsBean;
import com.drasavia.health.model_home.persenter.medication.MedicationDetailsContract;
import com.drasavia.health.model_home.persenter.medication.MedicationDetailsPersenter;
import com.drasavia.health.model_home.persenter.medication.MedicationOperationContract;
import com.drasavia.health.model_home.persenter.medication.MedicationOperationPersenter;
import com.drasavia.health.model_home.persenter.medication.MedicationPlanContract;
import com.drasavia.health.model_home.persenter.medication.MedicationPlanPersenter;
import com.drasavia.health.utils.common.EventBusTagDrug;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 用药计划：当前用药（修改、停用、药品详情）与历史用药（长按删除）；点一行看该药的用药记录
 */
public class MedicationPlanActivity extends BaseActivity implements View.OnClickListener, MedicationPlanContract.View2,
        MedicationOperationContract.View2, MedicationDetailsContract.View2,
        RvAdapterMedicationPlan.OnItemClickListener, RvAdapterMedicationHistory.OnDrugItemClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_tv_right)
    TextView mBarTvRight;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.tv_plan)
    TextView mTvPlan;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    //listType：1 当前用药，2 历史用药（已停用）
    private static final int LIST_PLAN = 1, LIST_HISTORY = 2;
    //psType：1 列表，2 停用/删除，3 用药记录
    private static final int PS_LIST = 1, PS_OPERATION = 2, PS_RECORDS = 3;

    /**
     * Falls back to -1 when the extra is absent; initialization then finishes the screen, and
     * doMoreInOnCreate skips the first load.
     */
    private long mPatientPid;
    /**
     * Kept while records are shown, so going back returns to the tab the user came from.
     */
    private int mListType = LIST_PLAN;
    private MedicationBean mRecordsBean;//正在看用药记录的那一行，null 时显示列表
    /**
     * mPageNum is the next records page to request: reload resets it to 1, and each non-empty page
     * advances it. The page size stays 15.
     */
    private int mPageNum = 1, mPageSize = 15;

    private MedicationPlanPersenter mMedicationPlanPersenter;
    private MedicationOperationPersenter mMedicationOperationPersenter;
    private MedicationDetailsPersenter mMedicationDetailsPersenter;
    /**
     * Kept only in records mode, so that later pages can be appended to it.
     */
    private RvAdaperMedicationDetail mRvAdaperMedicationDetail;

    public static void goIntent(Context context, long patientPid) {
        Intent intent = new Intent(context, MedicationPlanActivity.class);
        intent.putExtra("patientPid", patientPid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medication_plan);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy, even when the screen finishes early
        // because of a bad parameter.
        EventBus.getDefault().register(this);
        mMedicationPlanPersenter = new MedicationPlanPersenter(this, this);
        mMedicationOperationPersenter = new MedicationOperationPersenter(this, this);
        mMedicationDetailsPersenter = new MedicationDetailsPersenter(this, this);
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        mBarTvRight.setText(getString(R.string.add_medication));
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarTvRight.setOnClickListener(this);
        mTvPlan.setOnClickListener(this);
        mTvHistory.setOnClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Pull to refresh and the error retry both restart the current mode from the first page.
        // Load more fetches mPageNum without resetting it and is only enabled in records mode.
        mSmartrefreshlayout.setOnRefreshListener(refreshLayout -> reload());
        mSmartrefreshlayout.setOnLoadMoreListener(refreshLayout -> loadRecords());
        mLoadingframelayout.setErrorClickListener(this::reload);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Avoids requesting the list with the -1 id after initialization has already finished the
        // screen.
        if (!isFinishing()) {
            showList(LIST_PLAN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // In records mode, back returns to the list tab instead of leaving the screen.
        if (mRecordsBean != null) {
            showList(mListType);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                onBackPressed();
                break;
            case R.id.bar_tv_right://添加用药
                // Adding passes 0 and no bean; itemUpdateMedication passes 1 and the tapped row.
                AddMedicationActivity.goIntent(this, 0, mPatientPid, null);
                break;
            case R.id.tv_plan:
                showList(LIST_PLAN);
                break;
            case R.id.tv_history:
                showList(LIST_HISTORY);
                break;
        }
    }

    private void showList(int listType) {
        mListType = listType;
        // Clearing this first makes reload request the plan list rather than records.
        mRecordsBean = null;
        mBarTvTitle.setText(getString(R.string.medication));
        mBarTvRight.setVisibility(View.VISIBLE);
        mLlTab.setVisibility(View.VISIBLE);
        mTvPlan.setBackgroundResource(listType == LIST_PLAN ? R.drawable.water_c1_r5 : R.drawable.c_cant_click_r5);
        mTvHistory.setBackgroundResource(listType == LIST_HISTORY ? R.drawable.water_c1_r5 : R.drawable.c_cant_click_r5);
        // Refresh is re-enabled because itemOptionStatus may have turned it off; load more is off
        // because the plan list is not paged.
        mSmartrefreshlayout.setEnableRefresh(true);
        mSmartrefreshlayout.setEnableLoadMore(false);
        // Removes the previous mode's rows so they do not show while the new request runs.
        mRecyclerview.setAdapter(null);
        reload();
    }

    private void showRecords(MedicationBean bean) {
        mRecordsBean = bean;
        mBarTvTitle.setText(TextUtils.isEmpty(bean.getDrugName()) ? getString(R.string.meds_use_records) : bean.getDrugName());
        mBarTvRight.setVisibility(View.GONE);
        mLlTab.setVisibility(View.GONE);
        // Pull to refresh keeps whatever state it had, while load more is turned on so later pages
        // can be fetched.
        mSmartrefreshlayout.setEnableLoadMore(true);
        mRecyclerview.setAdapter(null);
        reload();
    }

    private void reload() {
        // Removes any no-data or error state left by the previous request.
        mLoadingframelayout.clear();
        if (mRecordsBean == null) {
            mMedicationPlanPersenter.getDrugPlanList(PS_LIST, mPatientPid, mListType);
        } else {
            mPageNum = 1;
            loadRecords();
        }
    }

    private void loadRecords() {
        // Dereferences mRecordsBean, so it is only valid in records mode, which is the only mode
        // with load more enabled.
        mMedicationDetailsPersenter.drugUseList(PS_RECORDS, mPageNum, mPageSize, mPatientPid, mRecordsBean.getDrugDictPid());
    }

    @Override
    public void psGetDrugPlanListResult(List<MedicationBean> medicationListBean) {
        // A list result that arrives after the user has opened records is dropped, so it cannot
        // overwrite them.
        if (mRecordsBean != null) {
            return;
        }
        // A null or empty list shows the no-data view and leaves no adapter set.
        if (medicationListBean == null || medicationListBean.isEmpty()) {
            mLoadingframelayout.showNoData(getString(R.string.no_data));
            return;
        }
        // The adapter follows the current tab; both adapters take this activity as their listener.
        mRecyclerview.setAdapter(mListType == LIST_PLAN
                ? new RvAdapterMedicationPlan(this, medicationListBean, this)
                : new RvAdapterMedicationHistory(this, medicationListBean, this));
    }

    @Override
    public void psDrugUseListResult(MedicationDetailsBean medicationDetailsBean) {
        // A records result that arrives after returning to the list is dropped.
        if (mRecordsBean == null) {
            return;
        }
        // An empty page stops further load more. Only on page 1 does it show the no-data view; for
        // example, an empty page 3 keeps the rows already shown.
        if (medicationDetailsBean == null || medicationDetailsBean.getRecords() == null || medicationDetailsBean.getRecords().isEmpty()) {
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_communication_record));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
            return;
        }
        // Page 1 replaces the adapter and later pages append to it; afterwards mPageNum advances,
        // so the next load more after page 1 asks for page 2.
        if (mPageNum == 1) {
            mRvAdaperMedicationDetail = new RvAdaperMedicationDetail(this, medicationDetailsBean.getRecords());
            mRecyclerview.setAdapter(mRvAdaperMedicationDetail);
        } else {
            mRvAdaperMedicationDetail.addData(medicationDetailsBean.getRecords());
        }
        mPageNum++;
    }

    @Override
    public void psCloseMedicationResult() {
        showToast(getString(R.string.meds_closed));
        // Reloads whichever mode is current, so a stopped drug leaves the current list.
        reload();
    }

    @Override
    public void psDeleteMedicationResult() {
        showToast(getString(R.string.deleted_success));
        reload();
    }

    @Override
    public void itemClick(MedicationBean bean) {
        showRecords(bean);
    }

    @Override
    public void itemDrugDetails(MedicationBean bean) {
        //自填的药品没有药品库 id，没有说明书
        if (bean.getDrugDictPid() < 1) {
            showToast(getString(R.string.not_found_drug_info));
            return;
        }
        // Type 0 opens the details screen without its add button.
        DrugDetailsActivity.goIntent(this, bean.getDrugDictPid(), 0);
    }

    @Override
    public void itemUpdateMedication(MedicationBean bean) {
        AddMedicationActivity.goIntent(this, 1, mPatientPid, bean);
    }

    @Override
    public void itemCloseMedication(MedicationBean bean) {
        // Only the confirm button sends the stop request for this row's pid, and the answer
        // arrives in psCloseMedicationResult.
        showAlertDialog(getString(R.string.tips), getString(R.string.meds_close_confirm), getString(R.string.confirm), getString(R.string.cancel),
                (dialog, which) -> mMedicationOperationPersenter.closeMedication(PS_OPERATION, bean.getPid()), null, true);
    }

    @Override
    public void itemOptionStatus(boolean flag) {
        //操作栏展开时不下拉刷新
        mSmartrefreshlayout.setEnableRefresh(!flag);
    }

    @Override
    public void onItemClick(MedicationBean medicationBean) {
        showRecords(medicationBean);
    }

    @Override
    public void onItemLongClick(MedicationBean medicationBean) {
        showAlertDialog(getString(R.string.tips), getString(R.string.meds_delete_confirm), getString(R.string.confirm), getString(R.string.cancel),
                (dialog, which) -> mMedicationOperationPersenter.deleteMedication(PS_OPERATION, medicationBean.getPid()), null, true);
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        showLoadingDialog(isShow);
        // When loading ends, both pull animations are stopped, whichever gesture started the
        // request.
        if (!isShow) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Operation failures, and failures of records pages after the first, show a toast so the
        // loaded content stays. Failures of the list or of the first records page show the error
        // view, whose tap calls reload. For example, a failed page 3 only toasts.
        if (type == PS_OPERATION || (type == PS_RECORDS && mPageNum > 1)) {
            showToast(msg);
        } else {
            mLoadingframelayout.showError(msg);
        }
    }

    /**
     * 添加或修改用药后刷新当前用药
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagDrug eventBusTagDrug) {
        // Other tags are ignored. The handler runs on the main thread and always resets the screen
        // to the current-plan tab, even from history or records.
        if (eventBusTagDrug != null && eventBusTagDrug.tag1 == EventBusTagDrug.RF_MEDICATION_PLAN) {
            showList(LIST_PLAN);
        }
    }
}
