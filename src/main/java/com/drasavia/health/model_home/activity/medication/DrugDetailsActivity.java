/*
 * Shows a drug's leaflet. It reads the dictionary id and entry type from the intent, asks
 * DrugDetailsPersenter for the details once on create and again when the error view is tapped, and
 * renders the drug name above a text block built from the non-empty leaflet fields. The loaded
 * bean is kept so the add button can forward it. Only type 1 shows that button, which posts the
 * drug as an ADD_DRUG EventBus event and then closes; any other type hides it.
 */
package com.drasavia.health.model_home.activity.medication;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.bean.DrugDetailsBean;
import com.drasavia.health.model_home.bean.DrugEventBusBean;
import com.drasavia.health.model_home.persenter.medication.DrugDetailsContract;
import com.drasavia.health.model_home.persenter.medication.DrugDetailsPersenter;
import com.drasavia.health.utils.common.EventBusTagDrug;
import com.drasavia.health.utils.loading.LoadingFrameLayout;

import org.greenrobot.eventbus.EventBus;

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
    @BindView(R.id.bt_add_medication)
    Button mBtAddMedication;

    /**
     * Created in initialization; the listeners set in bindEvent and the first request in
     * doMoreInOnCreate both call it.
     */
    private DrugDetailsPersenter mDrugDetailsPersenter;
    /**
     * Falls back to 0 when the extra is absent, and that 0 is still sent to the presenter as the
     * id.
     */
    private long mDrugDictPid;
    /**
     * Falls back to 0 when absent, which hides the add button.
     */
    private int mType;
    /**
     * Stays null until the first successful result arrives; addMedication reads it when the button
     * is tapped.
     */
    private DrugDetailsBean mDrugDetails;

    /**
     * @param type 0 从用药计划进入，1 从药品库或扫码进入
     */
    public static void goIntent(Context context, long drugDictPid, int type) {
        // These extra keys must match the ones read back in initialization.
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
        mType = getIntent().getIntExtra("type", 0);
        mBarTvTitle.setText(getString(R.string.meds_drug_details));
        mDrugDetailsPersenter = new DrugDetailsPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(v -> finish());
        mBtAddMedication.setOnClickListener(v -> addMedication(mDrugDetails));
        // Retry repeats the same request with the same id and needs no other state.
        mLoadingFrameLayout.setErrorClickListener(() -> mDrugDetailsPersenter.getDrugDetails(mDrugDictPid));
    }

    @Override
    protected void doMoreInOnCreate() {
        mDrugDetailsPersenter.getDrugDetails(mDrugDictPid);
    }

    @Override
    public void psGetDrugDetailsResult(DrugDetailsBean data) {
        mDrugDetails = data;
        // Visibility is decided only when data has arrived, so the button's state before that
        // comes from the layout.
        mBtAddMedication.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        mTvDrugName.setText(data.getDrugName());
        // Each present field becomes one formatted entry followed by a blank line, and trim drops
        // the trailing blank line of the last entry. For example, with only effect and usage set,
        // the text is "effect-line\n\nusage-line".
        StringBuilder info = new StringBuilder();
        line(info, R.string.meds_generic_name, data.getGenericName());
        line(info, R.string.manufacturer_, data.getManufacturer());
        line(info, R.string.meds_effect, data.getDrugEffect());
        line(info, R.string.meds_usage, data.getMedicationWay());
        line(info, R.string.meds_untoward_effect, data.getUntowardEffect());
        line(info, R.string.meds_attention, data.getAttention());
        mTvDrugInfo.setText(info.toString().trim());
    }

    /**
     * 从药品库或扫码进入时，把该药品发给添加用药页面，与药品库选择相同
     */
    private void addMedication(DrugDetailsBean item) {
        // The unit name and drug name must be non-empty and the pid at least 1, otherwise only a
        // toast is shown and the screen stays. For example, a scanned drug with pid 0 is never
        // posted.
        if (!TextUtils.isEmpty(item.getSpecificationUnitName()) &&
                !TextUtils.isEmpty(item.getDrugName()) &&
                item.getPid() >= 1) {
            // The arguments are positional, so their order must match the DrugEventBusBean
            // constructor.
            DrugEventBusBean data = new DrugEventBusBean(item.getPid(),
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
            // Closes this screen only after the event has been posted.
            finish();
        } else {
            showToast(getString(R.string.the_drug_information_is_incomplete));
        }
    }

    /**
     * Substitutes value into the resource's format argument; a null or empty value adds nothing,
     * so absent fields leave no empty heading.
     */
    private void line(StringBuilder info, int format, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.append(getString(format, value)).append("\n\n");
        }
    }

    @Override
    public void psShowLoading(int type, boolean show) {
        // The request type is ignored; every request uses the same dialog.
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        // Every failure replaces the content with the error view, whose tap retries the request.
        mLoadingFrameLayout.showError(msg);
    }
}
