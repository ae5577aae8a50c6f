package com.drasavia.health.model_home.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.bean.DrugDetailsBean;
import com.drasavia.health.model_home.persenter.medication.DrugDetailsContract;
import com.drasavia.health.model_home.persenter.medication.DrugDetailsPersenter;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

/**
 * 药品详情：按药品字典 id 查询并展示说明书内容
 */
public class DrugDetailsActivity extends BaseActivity implements DrugDetailsContract.View2 {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_drug_name)
    TextView mTvDrugName;
    @BindView(R.id.tv_drug_info)
    TextView mTvDrugInfo;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;

    private DrugDetailsPersenter mDrugDetailsPersenter;
    private long mDrugDictPid;

    /**
     * @param type 0 从用药计划进入，1 从药品库或扫码进入
     */
    public static void goIntent(Context context, long drugDictPid, int type) {
        Intent intent = new Intent(context, DrugDetailsActivity.class);
        intent.putExtra("drugDictPid", drugDictPid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_drug_details);
    }

    @Override
    protected void initialization() {
        mDrugDictPid = getIntent().getLongExtra("drugDictPid", 0);
        mBarTvTitle.setText(getString(R.string.meds_drug_details));
        mDrugDetailsPersenter = new DrugDetailsPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(v -> finish());
        mLoadingFrameLayout.setErrorClickListener(() -> mDrugDetailsPersenter.getDrugDetails(mDrugDictPid));
    }

    @Override
    protected void doMoreInOnCreate() {
        mDrugDetailsPersenter.getDrugDetails(mDrugDictPid);
    }

    @Override
    public void psGetDrugDetailsResult(DrugDetailsBean data) {
        mTvDrugName.setText(data.getDrugName());
        StringBuilder info = new StringBuilder();
        line(info, R.string.meds_generic_name, data.getGenericName());
        line(info, R.string.manufacturer_, data.getManufacturer());
        line(info, R.string.meds_effect, data.getDrugEffect());
        line(info, R.string.meds_usage, data.getMedicationWay());
        line(info, R.string.meds_untoward_effect, data.getUntowardEffect());
        line(info, R.string.meds_attention, data.getAttention());
        mTvDrugInfo.setText(info.toString().trim());
    }

    private void line(StringBuilder info, int format, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.append(getString(format, value)).append("\n\n");
        }
    }

    @Override
    public void psShowLoading(int type, boolean show) {
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        mLoadingFrameLayout.showError(msg);
    }
}
