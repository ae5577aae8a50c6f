/*
 * Lets the user either confirm the phone already bound to the account or switch to a new number;
 * the isChangePhone extra set in goIntent chooses the mode. The code button asks SendCodePersenter
 * for an SMS code, and on success spSendCodeOk starts the countdown built with 60000 ms. The
 * submit button checks the phone and code locally, then asks PhoneCodeIsYesPersenter to confirm
 * them. Both presenters report back through the View2 callbacks in this class. psIsOk ends the
 * flow by setting a result for the caller's startActivityForResult and finishing.
 */
package com.drasavia.health.model_utils;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_utils.persenter.PhoneCodeIsYesContract;
import com.drasavia.health.model_utils.persenter.PhoneCodeIsYesPersenter;
import com.drasavia.health.model_utils.persenter.SendCodeContract;
import com.drasavia.health.model_utils.persenter.SendCodePersenter;
import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.drasavia.health.utils.timeutil.TimeDown;

/**
 * 账号安全 好验证
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener, SendCodeContract.View2,PhoneCodeIsYesContract.View2 {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.bt_up)
    Button mBtUp;
    /**
     * Stored user profile, read once in initialization; in verify mode its phone must match the
     * entered number before a code is requested.
     */
    private User mUserInfo;

    // 发送验证码接口
    private SendCodePersenter mSendCodePersenter;
    /**
     * Started only after a code has been sent, and cancelled in onDestroy; onDestroy expects
     * initialization to have created it.
     */
    private CountDownTimer mTimedown;

    // 验证码是否正确
    private PhoneCodeIsYesPersenter mPhoneCodeIsYesPersenter;

    private boolean mIsChangePhone;

    /**
     * The activity is started for a result, so the caller receives the code set in psIsOk under
     * the request code passed here.
     */
    public static void goIntent(Activity context, boolean b, int code) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("isChangePhone", b);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_authentication);
    }

    @Override
    protected void initialization() {
        mIsChangePhone = getIntent().getBooleanExtra("isChangePhone", false);
        if (mIsChangePhone) {
            mEtPhone.setHint(getString(R.string.input_new_phone));
            mTvTitle.setText(getString(R.string.add_new_phone));
        } else {
            mEtPhone.setHint(getString(R.string.input_now_bind_phone));
            mTvTitle.setText(getString(R.string.account_security_go_next_tips));
        }
        mUserInfo = SPreferencesUtil.getInstance(this).getUserInfo();
        mSendCodePersenter = new SendCodePersenter(this, this);
        mPhoneCodeIsYesPersenter = new PhoneCodeIsYesPersenter(this, this);
        mTimedown = TimeDown.timedown(mTvCode, 60000, getString(R.string.get_verification_code));
    }

    @Override
    protected void doMoreInOnCreate() {

    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mBtUp.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimedown.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_code:
                // 获取验证码
                if (mIsChangePhone) {
                    //修改手机号
                    mSendCodePersenter.getCode(mEtPhone.getText().toString(), "3");
                } else {
                    // 绑定手机号
                    if (mUserInfo.getPhone().equals(mEtPhone.getText().toString())) {
                        // Verify mode sends type "2" only when the entered number equals the
                        // stored one; change mode sends type "3" for whatever was entered.
                        mSendCodePersenter.getCode(mEtPhone.getText().toString(), "2");
                    } else {
                        showToast(getString(R.string.entry_correct_phone));
                    }
                }
                break;
            case R.id.bt_up:
                // 提交绑定
                if (mEtPhone.getText() == null || TextUtils.isEmpty(mEtPhone.getText())) {
                    showToast(getString(R.string.plase_fill_in_phone_number));
                    return;
                }
                // The checks run in a fixed order: empty phone, then format via
                // RegularExpUtils.isMobile, then empty code. Each failure shows its toast and
                // returns before any request is made.
                if (!RegularExpUtils.isMobile(mEtPhone.getText().toString())) {
                    showToast(getString(R.string.phone_number_wrong_format));
                    return;
                }
                if (mEtCode.getText() == null || TextUtils.isEmpty(mEtCode.getText())) {
                    showToast(getString(R.string.please_fillin_verification_code));
                    return;
                }
                // Confirmation uses type "2" in change mode and "1" in verify mode, which differ
                // from the code-request types "3" and "2".
                if (mIsChangePhone) {
                    changePhone();
                } else {
                    Authentication();
                }
                break;
        }
    }

    /**
     * 修改手机号
     */
    private void changePhone() {
        mPhoneCodeIsYesPersenter.confirmCode("2", mEtPhone.getText().toString(), mEtCode.getText().toString());
    }

    /**
     * 身份验证
     */
    private void Authentication() {
        mPhoneCodeIsYesPersenter.confirmCode("1", mEtPhone.getText().toString(), mEtCode.getText().toString());
    }

    @Override
    public void spSendCodeOk(String msg) {
        showToast(msg);
        // Makes the code field focusable and gives it focus, hides the keyboard, and only then
        // starts the resend countdown.
        mEtCode.setFocusable(true);
        mEtCode.setFocusableInTouchMode(true);
        mEtCode.requestFocus();
        forceHideKeyboard();
        mTimedown.start();
    }

    @Override
    public void psIsOk(String msg, final String phone) {
        // The result is applied after a 1000 ms delay, posted through a Handler on the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsChangePhone) {
                    final SPreferencesUtil util = SPreferencesUtil.getInstance(AuthenticationActivity.this);
                    final User mainUser = util.getMainUser();
                    // The main-user record gets the new phone only when the signed-in user's pid
                    // equals the main user's; USER_PHONE is saved either way, and the phone goes
                    // back to the caller under "text".
                    if (mainUser.getPid() == util.getUserInfo().getPid()) {
                        // 主用户
                        mainUser.setPhone(phone);
                        util.setMainUser(mainUser);
                    }
                    SPreferencesUtil.getInstance(AuthenticationActivity.this).saveParam(SpKey.USER_PHONE, phone);
                    setResult(Const.RESUIT_PHONE_YES, new Intent().putExtra("text", phone));
                    finish();
                } else {
                    showToast(getString(R.string.successful_authentication));
                    // Verify mode returns result code 9998, with the same value as text under
                    // "text".
                    setResult(9998, new Intent().putExtra("text", "9998"));
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    public void psShowLoading(int code, boolean isShow) {
        // The request code is ignored; all presenter calls share one loading dialog.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
    }
}
