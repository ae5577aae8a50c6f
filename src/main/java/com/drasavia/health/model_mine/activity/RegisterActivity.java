/*
 * Runs the sign-up form, collecting name, phone, verification code, password, birthday, sex and an
 * optional outpatient number. goRegister checks these fields and posts them to user/registerUser.
 * SendCodePersenter requests the verification code and answers through spSendCodeOk, psShowLoading
 * or psShowErrorMsg; a sent code starts the 60-second countdown on the code button. A date picker
 * sets the birthday and PopChoose sets the sex through popchoose, each stored in a field with a
 * default. An optional WechatUserBean pre-fills the name and adds its openId to the request. On
 * success the phone, password, birthday and sex are saved to the stored main user and the screen
 * closes.
 */
package com.drasavia.health.model_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.RegularExpUtils;
import com.lzy.okgo.request.BaseRequest;
import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_mine.bean.WechatUserBean;
import com.drasavia.health.model_utils.persenter.SendCodeContract;
import com.drasavia.health.model_utils.persenter.SendCodePersenter;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.timeutil.TimeDown;
import com.drasavia.health.utils.timeutil.XTimeUtil;
import com.drasavia.health.utils.view.pop.PopChoose;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, PopChoose.onChooseListener, SendCodeContract.View2 {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_pw)
    EditText mEtPw;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.bt_register)
    Button mBtRegister;
    @BindView(R.id.tv_agin)
    TextView mTvAgin;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.et_outpatientnumber)
    EditText mEtOutpatientNumber;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;

    /**
     * Colors resolved when views are bound; c1 and c7 style the birthday picker.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c7)
    int c7;


    /**
     * Defaults sent when the user never opens the picker or the sex chooser; the birthday has the
     * same format the picker writes.
     */
    private String userBirthday = "1990-01-01";
    private String userSex = "1";

    private PopChoose mPopChoose;
    /**
     * Countdown on mTvCode, built once in initialization, started only after a code is sent, and
     * cancelled in onDestroy.
     */
    private CountDownTimer mTimedown;

    private SendCodePersenter mSendCodePersenter;

    /**
     * Null when the screen is opened without the extra; then the name is not pre-filled and no
     * wxOpenId is sent.
     */
    private WechatUserBean mWechatUserBean;

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra in
     * initialization.
     */
    public static void goIntent(Context context, WechatUserBean wechatUserBean) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("wechatUserBean", wechatUserBean);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initialization() {
        mImmersionBar.statusBarDarkFont(true)
                .keyboardEnable(false).init();

        mWechatUserBean = (WechatUserBean) getIntent().getSerializableExtra("wechatUserBean");

        // mTvSex is handed to PopChoose, and the user's choice comes back through popchoose.
        mPopChoose = new PopChoose(this, this, mTvSex, this);

        // 60 * 1000 milliseconds makes a 60-second countdown on the get-code button.
        mTimedown = TimeDown.timedown(mTvCode, 60 * 1000, getString(R.string.get_verification_code));

        mSendCodePersenter = new SendCodePersenter(this, this);
    }

    @Override
    protected void bindEvent() {
        mTvBack.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvBirthday.setOnClickListener(this);
        mTvSex.setOnClickListener(this);
        mBtRegister.setOnClickListener(this);
        mTvAgin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        if (mWechatUserBean != null && !TextUtils.isEmpty(mWechatUserBean.getNickname())) {
            // Nicknames longer than 20 characters are cut to their first 19, so a 25-character
            // nickname becomes 19 characters, while one of exactly 20 stays whole.
            String name = (mWechatUserBean.getNickname().length() > 20) ? mWechatUserBean.getNickname().substring(0, 19) : mWechatUserBean.getNickname();
            mEtName.setText(name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from the countdown after the screen is destroyed.
        mTimedown.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_code:
                mSendCodePersenter.getCode(mEtPhone.getText().toString(), "1");
                break;
            case R.id.tv_birthday:
                chooseBirthday();
                break;
            case R.id.tv_sex:
                mPopChoose.showPop(0);
                break;
            case R.id.bt_register:
                goRegister();
                break;
            case R.id.tv_agin:
                // Tapping the agreement text toggles the checkbox, so either control can give
                // consent.
                mCbAgree.setChecked(!mCbAgree.isChecked());
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_privacy_policy:
                //隐私协议
                if (SPreferencesUtil.getInstance(RegisterActivity.this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(RegisterActivity.this,
                            getString(R.string.mafa_user_agreement),
                            "https://www.health-app.example/h5/privacy.html",
                            null, "", false);
                } else {
                    ShowH5Activity.Companion.goIntent(RegisterActivity.this,
                            getString(R.string.mafa_user_agreement),
                            "https://www.health-app.example/h5/privacy.html",
                            null, "", false);
                }
                break;
            case R.id.tv_user_agreement:
                // App language 0 opens the agreement page with lang=0; any other language value
                // uses lang=1.
                if (SPreferencesUtil.getInstance(RegisterActivity.this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(RegisterActivity.this,
                            getString(R.string.mafa_user_agreement),
                            "https://www.health-app.example/h5/userAgreement.html?lang=0",
                            null, "", false);
                } else {
                    ShowH5Activity.Companion.goIntent(RegisterActivity.this,
                            getString(R.string.mafa_user_agreement),
                            "https://www.health-app.example/h5/userAgreement.html?lang=1",
                            null, "", false);
                }
                break;
            default:
                break;
        }
    }


    private void chooseBirthday() {
        // The pattern yields a four-digit year, two-digit month and two-digit day joined by
        // hyphens, the same shape as the userBirthday default.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The picker always opens at this fixed date rather than at the last chosen birthday, and
        // the two fixed dates below bound its range.
        Calendar sDate = XTimeUtil.String2Calendar("1990-01-01");
        //整个应用时间跨度
        Calendar sDateStart = XTimeUtil.String2Calendar("1900-01-01");
        Calendar sDateEnd = XTimeUtil.String2Calendar("2018-01-01");

        TimePickerBuilder pvTime = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored for the request and shown in the birthday
                        // field.
                        userBirthday = df.format(date);
                        mTvBirthday.setText(userBirthday);
                    }
                }).setContentTextSize(20)
                .setTitleColor(c7)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setSubmitColor(c1)
                .setCancelColor(c1)
                .isCenterLabel(false)
                .setDate(sDate)
                .setRangDate(sDateStart, sDateEnd);
        pvTime.build().show();
    }


    @Override
    public void popchoose(int position, String text, String sex) {
        mTvSex.setText(text);
        userSex = sex;
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: name, phone present,
     * phone format via RegularExpUtils.isMobile, code, password present, password of at least 6
     * characters, agreement checked. A 5-character password is rejected here and never sent.
     */
    private void goRegister() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            showToast(getString(R.string.please_fillin_name));
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            showToast(getString(R.string.plase_fill_in_phone_number));
            return;
        }
        if (!RegularExpUtils.isMobile(mEtPhone.getText().toString())) {
            showToast(getString(R.string.phone_number_wrong_format));
            return;
        }
        if (TextUtils.isEmpty(mEtCode.getText())) {
            showToast(getString(R.string.please_fillin_verification_code));
            return;
        }

        if (TextUtils.isEmpty(mEtPw.getText())) {
            showToast(getString(R.string.please_fill_in_pw));
            return;
        }

        if (mEtPw.getText().toString().length() < 6) {
            showToast(getString(R.string.pw_format_tips));
            return;
        }
        if (!mCbAgree.isChecked()) {
            showToast(getString(R.string.consent_agreement));
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put("name", mEtName.getText().toString());
        map.put("phone", mEtPhone.getText().toString());
        map.put("phoneVerifyCode", mEtCode.getText().toString());
        map.put("password", mEtPw.getText().toString());
        map.put("birthday", userBirthday);
        map.put("outPatientNumber", mEtOutpatientNumber.getText().toString());
        // This screen always registers with role "0".
        map.put("role", "0");
        map.put("sex", userSex);

        // wxOpenId is added only when a bean with a non-empty openId was passed in.
        if (mWechatUserBean != null && !TextUtils.isEmpty(mWechatUserBean.getOpenId())) {
            map.put("wxOpenId", mWechatUserBean.getOpenId());
        }

        // The response is parsed as Result2<String> through the TypeToken; onBefore shows the
        // loading dialog and onAfter dismisses it.
        RequestTool.post2(false, "user/registerUser", map, null, this, new CommonCallback2<String>((new TypeToken<Result2<String>>() {
        }.getType())) {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingDialog();
            }

            @Override
            public void onResult(Result2<String> result, Call call, Response response) {
                // Code 1 counts as success; any other code shows the server's message instead.
                if (result.getCode() == 1) {
                    showToast(getString(R.string.registration_success));

                    User newuser = SPreferencesUtil.getInstance(RegisterActivity.this).getMainUser();
                    // Falls back to getUserInfo when no main user is stored; the form values then
                    // overwrite that record before it is saved as the main user.
                    if (newuser == null) newuser = SPreferencesUtil.getInstance(RegisterActivity.this).getUserInfo();
                    newuser.setPhone(mEtPhone.getText().toString());
                    newuser.setPassword(mEtPw.getText().toString());
                    newuser.setBirthday(userBirthday);
                    newuser.setSex(Integer.valueOf(userSex));

                    SPreferencesUtil.getInstance(RegisterActivity.this).setMainUser(newuser);

                    // Registrants who arrived with an openId get an extra toast telling them to
                    // log in by phone.
                    if (mWechatUserBean != null && !TextUtils.isEmpty(mWechatUserBean.getOpenId())) {
                        showToast(getString(R.string.first_use_please_login_by_phone));
                    }

                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onAfter(String s, Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void spSendCodeOk(String msg) {
        showToast(msg);
        // Moves focus into the code field and hides the keyboard before the countdown starts.
        mEtCode.setFocusable(true);
        mEtCode.setFocusableInTouchMode(true);
        mEtCode.requestFocus();
        forceHideKeyboard();
        mTimedown.start();
    }

    @Override
    public void psShowLoading(int type, boolean loading) {
        // The type argument is ignored; the loading flag alone shows or hides the dialog.
        showLoadingDialog(loading);
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        showToast(msg);

    }

    /**
     * 修改text颜色
     */
    private String replaceString(String text, String key) {
        // Wraps every occurrence of key in a font tag with a fixed color and a trailing space.
        // Text comes back unchanged when either string is empty or key is absent; for example,
        // text "get code" with key "code" becomes "get " followed by the tagged "code ".
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(key) && text.contains(key)) {
            return text.replace(key, "<font color=\"#20be7e\">" + key + " </font>");
        }
        return text;
    }
}
