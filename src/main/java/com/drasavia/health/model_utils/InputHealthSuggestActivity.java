/*
 * Lets a user edit a health advice text and send it to the server for the doctor and patient pair
 * given in the launch intent. initialization prefills the text and caps it at 400 characters. The
 * upload button runs uoSuggest, which posts the text and, on success, posts an RF_AFTA_SUGGEST
 * event on EventBus and closes the screen.
 */
package com.drasavia.health.model_utils;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class InputHealthSuggestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.bt_up)
    Button mBtUp;

    /**
     * Both ids default to 0 when the extra is missing and are sent to the server as read.
     */
    private long mDoctorPid;
    private long mPatientPid;
    /**
     * Prefill text from the intent; getStringExtra may replace this empty default with null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String mInput = "";

    public static void goIntent(Context context, long doctorPid, long patientPid, String input) {
        Intent intent = new Intent(context, InputHealthSuggestActivity.class);
        intent.putExtra("doctorPid", doctorPid);
        intent.putExtra("patientPid", patientPid);
        intent.putExtra("input", input);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_input_health_suggest);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.update_health_advice));
        Intent intent = getIntent();
        mDoctorPid = intent.getLongExtra("doctorPid", 0);
        mPatientPid = intent.getLongExtra("patientPid", 0);
        mInput = intent.getStringExtra("input");
        if (!TextUtils.isEmpty(mInput)) {
            mEtText.setText(mInput);
            mEtText.setSelection(mInput.length());
        }
        // The limit is set after the prefill, so it governs later edits; it stays 400 whatever the
        // prefilled length.
        mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);

        mBtUp.setOnClickListener(this);
    }

    /**
     * Only the back image and the upload button have listeners, so these two cases are the only
     * ones reached.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bt_up:
                uoSuggest();
                break;
            default:

                break;
        }
    }

    /**
     * Rejects empty text, then sends both ids with the text under the key question6.
     */
    private void uoSuggest() {
        if (TextUtils.isEmpty(mEtText.getText())) {
            showToast(getString(R.string.please_fillin_content));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("doctorPid", mDoctorPid);
        map.put("patientPid", mPatientPid);
        map.put("question6", mEtText.getText().toString());
        RequestTool.post2(false, "healthAdvice/updateHealthAdvice", map, null, this,
                new CommonCallback2<String>(new TypeToken<Result2<String>>() {
                }.getType()) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onResult(Result2<String> result, Call call, Response response) {
                        // On code 1 the screen reports success, notifies subscribers through
                        // EventBus and closes. Other codes show the returned message and leave the
                        // text in place for another try.
                        if (result.getCode() == 1) {
                            showToast(getString(R.string.updated));
                            EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_AFTA_SUGGEST));
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure also keeps the screen open.
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        // Closes the loading dialog opened in onBefore.
                        dismissLoadingDialog();
                    }
                });
    }
}
