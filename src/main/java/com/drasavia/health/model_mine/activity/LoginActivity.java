/*
 * Signs a user in either with phone and password or through WeChat authorization. Phone login
 * validates the fields and asks UserInfoPersenter for the user. WeChat login sends an auth
 * request, receives the returned code over EventBus, exchanges it for an openid, then either logs
 * in by openid or opens registration. Both successful paths end in saveAndGoMain, which stores the
 * user as the current and the main user and opens the main screen. On resume, the stored main
 * user's phone and password refill the form.
 */
package com.drasavia.health.model_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.health.R;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_mine.adapter.ClickableSpan1;
import com.drasavia.health.model_mine.bean.WechatUserBean;
import com.drasavia.health.model_mine.persenter.UserInfoContract;
import com.drasavia.health.model_mine.persenter.UserInfoPersenter;
import com.drasavia.health.model_mine.persenter.wechat.WeChatLoginContract;
import com.drasavia.health.model_mine.persenter.wechat.WeChatLoginPersenter;
import com.drasavia.health.utils.common.Const;
import com.drasavia.health.utils.common.EventBusTagWeChat;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录: 手机号+密码, 或微信授权 (未注册的微信用户去注册)
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UserInfoContract.View2, WeChatLoginContract.View2 {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pw)
    EditText mEtPw;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_wechat_login)
    TextView mTvWechatLogin;

    private UserInfoPersenter mUserInfoPersenter;
    private WeChatLoginPersenter mWeChatLoginPersenter;
    /** 上次填入的主账号手机号 */
    private String mFilledPhone;

    /**
     * 跳转到登录 (也从 Application 的 Context 调用), 清空原有页面
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK drops every
        // activity already in the task, so back cannot return to a logged-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initialization() {
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(false).init();
        // Registered here and unregistered in onDestroy, so WeChat auth results reach refreshThis
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mUserInfoPersenter = new UserInfoPersenter(this, this);
        mWeChatLoginPersenter = new WeChatLoginPersenter(this, this);

        String text = getString(R.string.net_no_account);
        SpannableString span = new SpannableString(text);
        // The span runs from the register-link text to the end of the line. If the link text is
        // not found, indexOf gives -1, the span starts at 0 and the whole line becomes the link.
        span.setSpan(new ClickableSpan1(this, 1), Math.max(text.indexOf(getString(R.string.net_register_link)), 0),
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRegister.setText(span);
        // Without LinkMovementMethod the clickable span would not receive taps.
        mTvRegister.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void bindEvent() {
        mBtLogin.setOnClickListener(this);
        mTvWechatLogin.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 退出登录和注册后保留的主账号手机号与密码；又注册了新账号时换成新账号的
        User mainUser = SPreferencesUtil.getInstance(this).getMainUser();
        // Refills only when the field is empty or the stored main user has changed. For example,
        // with mFilledPhone A and the user typing B, a resume leaves B alone, but a newly saved
        // main user C overwrites the form.
        if (mainUser != null && (TextUtils.isEmpty(mEtPhone.getText()) || !TextUtils.equals(mainUser.getPhone(), mFilledPhone))) {
            mFilledPhone = mainUser.getPhone();
            mEtPhone.setText(mainUser.getPhone());
            mEtPw.setText(mainUser.getPassword());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_wechat_login:
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, Const.WECHAT_APPID);
                if (!wxApi.isWXAppInstalled()) {
                    showToast(getString(R.string.wechat_is_not_installed));
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for a code that grants access to the user's profile,
                // not only the openid.
                req.scope = "snsapi_userinfo";
                req.state = "mafaDoctor_wechatLogin";
                wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    private void login() {
        // The phone is trimmed before the checks and the request, while the password is sent
        // exactly as typed, spaces included.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.plase_fill_in_phone_number));
            return;
        }
        if (!RegularExpUtils.isMobile(phone)) {
            showToast(getString(R.string.phone_number_wrong_format));
            return;
        }
        if (TextUtils.isEmpty(mEtPw.getText())) {
            showToast(getString(R.string.please_fill_in_pw));
            return;
        }
        forceHideKeyboard();
        mUserInfoPersenter.getUserInfo(phone, mEtPw.getText().toString());
    }

    /**
     * 微信授权回调 (WXEntryActivity)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagWeChat event) {
        if (event.tag1 != EventBusTagWeChat.WECHAT_LOGIN_SUCCESSFUL) return;
        // A null payload becomes an empty code, so it takes the error toast instead of reaching
        // getOpenId.
        String code = event.tag2 == null ? "" : event.tag2.toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.wechat_info_error));
        } else {
            mWeChatLoginPersenter.getOpenId(1, code);
        }
    }

    @Override
    public void psUserInfo(User userInfo, boolean iLogin) {
        // Keeps the typed password when the returned user has none, so the stored main user can
        // refill the form in onResume later.
        if (TextUtils.isEmpty(userInfo.getPassword())) {
            userInfo.setPassword(mEtPw.getText().toString());
        }
        saveAndGoMain(userInfo);
    }

    @Override
    public void psGetOpenId(WechatUserBean wechatUserBean) {
        if (wechatUserBean.isRegister()) {
            mWeChatLoginPersenter.loginByWxOpenId(wechatUserBean.getOpenId());
        } else {
            RegisterActivity.goIntent(this, wechatUserBean);
        }
    }

    @Override
    public void psLoginByWxOpenId(User user) {
        saveAndGoMain(user);
    }

    /**
     * 保存当前用户和主账号 (含 token), 进入首页
     */
    private void saveAndGoMain(User user) {
        SPreferencesUtil sp = SPreferencesUtil.getInstance(this);
        sp.setUserInfo(user);
        // Saving the user as main user too is what onResume reads to refill phone and password
        // after a logout.
        sp.setMainUser(user);
        MainActivity.goIntent(this);
        // Finishing means back cannot return to the login form.
        finish();
    }

    @Override
    public void psShowLoading(int type, boolean isShowLoading) {
        // The request type is ignored, because both presenters share one loading dialog.
        showLoadingDialog(isShowLoading);
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        showToast(errorMsg);
    }
}
