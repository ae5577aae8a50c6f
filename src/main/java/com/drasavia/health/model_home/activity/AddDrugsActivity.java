/*
 * Lets the user mark which medications a patient takes, using toggles, and saves the answers. On
 * start the presenter fetches the saved answers, and psAnticoagulants replays them as clicks, so
 * they go through the same selection rules in onClick as real taps. upEntryForm turns each
 * option's selected state into a question field of 1 or 0, posts them together with the typed drug
 * name, and on success sends RF_AFTA_DRUGS over EventBus and closes. Option 1 clears options 2 to
 * 7, and option 7 shows a drug-name field that must be filled before saving.
 */
package com.drasavia.health.model_home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.model_home.bean.AnticoagulantsBean;
import com.drasavia.health.model_home.persenter.AddDrugsContract;
import com.drasavia.health.model_home.persenter.AddDrugsPersenter;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddDrugsActivity extends BaseActivity implements View.OnClickListener, AddDrugsContract.View2 {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.tv_option1)
    TextView mTvOption1;
    @BindView(R.id.tv_option2)
    TextView mTvOption2;
    @BindView(R.id.tv_option3)
    TextView mTvOption3;
    @BindView(R.id.tv_option4)
    TextView mTvOption4;
    @BindView(R.id.tv_option5)
    TextView mTvOption5;
    @BindView(R.id.tv_option6)
    TextView mTvOption6;
    @BindView(R.id.tv_option7)
    TextView mTvOption7;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.et_drugs_name)
    EditText mEtDrugsName;
    @BindView(R.id.bt_up)
    Button mBtUp;
    @BindView(R.id.tv_option10)
    TextView mTvOption10;

    /**
     * Patient pid from the intent, 0 when absent; it is sent as patientPid when saving.
     */
    private long mPid;
    private AddDrugsPersenter mAddDrugsPersenter;

    public static void goIntent(Context context, long pid) {
        Intent intent = new Intent(context, AddDrugsActivity.class);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_drugs);
    }

    @Override
    protected void initialization() {

        mBarTvTitle.setText(getString(R.string.taking_medication_choices));
        mPid = getIntent().getLongExtra("pid", 0);
        mAddDrugsPersenter = new AddDrugsPersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
        mTvOption1.setOnClickListener(this);
        mTvOption2.setOnClickListener(this);
        mTvOption3.setOnClickListener(this);
        mTvOption4.setOnClickListener(this);
        mTvOption5.setOnClickListener(this);
        mTvOption6.setOnClickListener(this);
        mTvOption7.setOnClickListener(this);
        mTvOption10.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Loads the saved answers so the toggles start from them.
        mAddDrugsPersenter.getAnticoagulants(mPid);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up://提交表单
                upEntryForm();
                break;
            case R.id.tv_option1:
                // Option 1 flips its own state, then clears options 2 to 7 and hides the drug-name
                // row.
                mTvOption1.setSelected(!mTvOption1.isSelected());
                mLlOther.setVisibility(View.GONE);
                mTvOption2.setSelected(false);
                mTvOption3.setSelected(false);
                mTvOption4.setSelected(false);
                mTvOption5.setSelected(false);
                mTvOption6.setSelected(false);
                mTvOption7.setSelected(false);
                break;
            case R.id.tv_option2:
                // Choosing any of options 2 to 6 or 10 deselects option 1 and flips only its own
                // state.
                mTvOption1.setSelected(false);
                mTvOption2.setSelected(!mTvOption2.isSelected());
                break;
            case R.id.tv_option3:
                mTvOption1.setSelected(false);
                mTvOption3.setSelected(!mTvOption3.isSelected());
                break;
            case R.id.tv_option4:
                mTvOption1.setSelected(false);
                mTvOption4.setSelected(!mTvOption4.isSelected());
                break;
            case R.id.tv_option5:
                mTvOption1.setSelected(false);
                mTvOption5.setSelected(!mTvOption5.isSelected());
                break;
            case R.id.tv_option6:
                mTvOption1.setSelected(false);
                mTvOption6.setSelected(!mTvOption6.isSelected());
                break;
            case R.id.tv_option7://其他，需填写药物名字
                mTvOption1.setSelected(false);
                // Visibility is read from the state before the toggle: if option 7 was off, the
                // row appears and then option 7 turns on.
                mLlOther.setVisibility(mTvOption7.isSelected() ? View.GONE : View.VISIBLE);
                mTvOption7.setSelected(!mTvOption7.isSelected());
                break;
            case R.id.tv_option10:
                mTvOption1.setSelected(false);
                mTvOption10.setSelected(!mTvOption10.isSelected());
                break;
        }
    }

    /**
     * 获得当前信息
     *
     * @param anticoagulantsBean
     */
    @Override
    public void psAnticoagulants(AnticoagulantsBean anticoagulantsBean) {
        // Each answer of 1 is applied through performClick, which runs onClick, so the toggle and
        // exclusion rules apply just as they do for a tap.
        if (anticoagulantsBean == null) return;
        // Order matters here: if question1 and question3 are both 1, option 1 is selected first,
        // and the later click on option 3 deselects it, leaving only option 3 selected.
        if (anticoagulantsBean.getQuestion1() == 1) {
            mTvOption1.performClick();
        }
        if (anticoagulantsBean.getQuestion2() == 1) {
            mTvOption2.performClick();
        }
        if (anticoagulantsBean.getQuestion3() == 1) {
            mTvOption3.performClick();
        }
        if (anticoagulantsBean.getQuestion4() == 1) {
            mTvOption4.performClick();
        }
        if (anticoagulantsBean.getQuestion5() == 1) {
            mTvOption5.performClick();
        }
        if (anticoagulantsBean.getQuestion6() == 1) {
            mTvOption6.performClick();
        }
        if (anticoagulantsBean.getQuestion7() == 1) {
            mTvOption7.performClick();
            // The drug name is filled in after the click on option 7 has shown its row.
            mEtDrugsName.setText(anticoagulantsBean.getRemark());
        }
        if (anticoagulantsBean.getQuestion10() == 1) {
            mTvOption10.performClick();
        }
    }

    @Override
    public void psShowLoading(int loadType, boolean isShow) {
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int loadType, String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * 提交表单
     */
    public void upEntryForm() {
        // When option 7 is on, a drug name is required, and nothing is sent until one is typed.
        if (mTvOption7.isSelected() && TextUtils.isEmpty(mEtDrugsName.getText().toString())) {
            showToast(getString(R.string.please_input_drug_name));
            return;
        }
        // Each option maps to its question field as 1 if selected, else 0.
        Map<String, Object> map = new HashMap<>();
        map.put("patientPid", mPid);
        map.put("question1", mTvOption1.isSelected() ? 1 : 0);
        map.put("question2", mTvOption2.isSelected() ? 1 : 0);
        map.put("question3", mTvOption3.isSelected() ? 1 : 0);
        map.put("question4", mTvOption4.isSelected() ? 1 : 0);
        map.put("question5", mTvOption5.isSelected() ? 1 : 0);
        map.put("question6", mTvOption6.isSelected() ? 1 : 0);
        map.put("question7", mTvOption7.isSelected() ? 1 : 0);

        map.put("question10", mTvOption10.isSelected() ? 1 : 0);

        // The remark carries the drug name only when option 7 is on; otherwise it is an empty
        // string.
        map.put("remark", mTvOption7.isSelected() ? mEtDrugsName.getText().toString() : "");

        RequestTool.post2(false, "user/insertAnticoagulants",
                map, null, this, new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {
                        // Code 1 means the answers were saved; any other code shows the server's
                        // message and keeps the screen open.
                        if (result.getCode() == 1) {
                            showToast(getString(R.string.updated));
                            // Posts RF_AFTA_DRUGS so that subscribers can refresh their medication
                            // data.
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_DRUGS));
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure shows a generic message and leaves the screen open so
                        // the user can try again.
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String t, Exception e) {
                        // Closes the loading dialog opened in onBefore, after either success or
                        // error.
                        dismissLoadingDialog();
                    }
                });

    }
}
