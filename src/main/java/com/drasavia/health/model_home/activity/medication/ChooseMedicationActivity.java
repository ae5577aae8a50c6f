/*
 * Lets the user choose a medication for one patient, whose id arrives in the patientPid extra. The
 * screen lists drugs page by page and links to a search screen, a used-drugs list for the same
 * patient and the full drug list. Picking an item posts an ADD_DRUG event on the default EventBus
 * and closes the screen. This activity also subscribes to that event, so a pick made on the full
 * drug list, which posts the same tag, closes it as well. mPageNum is the cursor shared by the
 * first load, load-more and the error retry, and it advances only when a page returns records.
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

public class ChooseMedicationActivity extends BaseActivity implements View.OnClickListener, DrugListContract.View2, RvAdapterDrug.OnDrugItemClickListener {


    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.tv_drug_used)
    TextView mTvDrugUsed;
    @BindView(R.id.tv_drug_all)
    TextView mTvDrugAll;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private int mPageNum = 1, mPageSize = 15;
    /**
     * Patient id read from the intent, or -1 when the extra is absent; its only use is being
     * forwarded to the used-drugs screen.
     */
    private long mPatientPid;

    private DrugListPersenter mDrugListPersenter;
    private RvAdapterDrug mRvAdapterDrug;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_choose_medication);
    }

    @Override
    protected void initialization() {
        mPatientPid = getIntent().getLongExtra("patientPid", -1);
        // On a missing pid the screen closes; setup still runs, as the later lifecycle steps use it.
        if (mPatientPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
        }
        // Pairs with the unregister in onDestroy, and runs on the finish path too, so that
        // register and unregister stay balanced.
        EventBus.getDefault().register(this);

        mBarTvTitle.setText(getString(R.string.choose_medication));
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);
        mDrugListPersenter = new DrugListPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvDrugUsed.setOnClickListener(this);
        mTvDrugAll.setOnClickListener(this);

        // Refresh is off and mPageNum is never reset, so the list only grows through load-more.
        mSmartrefreshlayout.setEnableRefresh(false);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This call sends 0 and 2 where the full list sends 3 and 0. Load-more and retry
                // use the same call, so each asks for the page mPageNum currently points at.
                mDrugListPersenter.drugDictList(0, mPageNum, mPageSize, "", "", 2);
            }
        });
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mDrugListPersenter.drugDictList(0, mPageNum, mPageSize, "", "", 2);
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mDrugListPersenter.drugDictList(0, mPageNum, mPageSize, "", "", 2);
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
            case R.id.bar_iv_menu1://搜索
                SearchDrugActivity.goIntent(this, "");
                break;
            case R.id.tv_drug_used://常用药物
                // The patient id goes only to the used-drugs screen; the search screen and the
                // full list are opened without it.
                UsedDrugListActivity.goIntent(this, mPatientPid);
                break;
            case R.id.tv_drug_all://所有药物
                AllDrugListActivity.goIntent(this);
                break;
        }
    }

    /**
     * Callers must supply patientPid; a value of -1 cannot be told apart from a missing extra, and
     * it makes the screen close at once.
     */
    public static void goIntent(Context activity, long patientPid) {
        Intent intent = new Intent(activity, ChooseMedicationActivity.class);
        intent.putExtra("patientPid", patientPid);
        activity.startActivity(intent);
    }

    /**
     * Paging works as on the full list: page 1 replaces the adapter, later pages append, and
     * mPageNum advances on every non-empty page. An empty reply shows the no-data view only on
     * page 1 and always turns load-more off. For example, 15 records followed by an empty page 2
     * leave 15 rows and no load-more.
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
                // mPageNum goes above 1 only after the branch above has created the adapter, so
                // the adapter is set here.
                mRvAdapterDrug.addData(bean.getRecords());
            }
            mPageNum++;
        } else {//没有下一页
            if (mPageNum == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_common_drugs));
            }
            mSmartrefreshlayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onItemClick(DrugListBean.RecordsBean item) {
        // The acceptance rule matches the full list: a non-empty specification unit name and drug
        // name and a drug id of at least 1; any other item only shows a toast.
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
        // The blocking dialog is shown only for the first page. When any request ends, the
        // load-more footer is stopped and the dialog is hidden.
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

        // Closes on any ADD_DRUG event, so a pick on the full drug list, which posts this tag,
        // also closes this screen.
        if (eventBusTag.tag1 == EventBusTagDrug.ADD_DRUG) {
            finish();
        }
    }
}
