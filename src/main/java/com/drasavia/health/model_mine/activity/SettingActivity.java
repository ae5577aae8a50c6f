/*
 * Builds the settings screen: each row is an included layout whose left label, and for some rows a
 * right-hand value, is filled in initialization, and bindEvent sends every row click to onClick.
 * WeChat binding is a chain: an unbound tap sends an auth request through the WeChat SDK,
 * refreshThis handles the login-success EventBusTagWeChat event, the login presenter's result
 * arrives at psGetOpenId, and the bind presenter reports to psBindOrUnBindWx, which writes the
 * bound flag and info to SPreferencesUtil and updates the row. getLatestVersion runs on create and
 * stores appUpgradeInfo plus the new-version flag, which the update row's click later reads.
 * EventBus registration in initialization is paired with unregistration in onDestroy.
 */
package com.drasavia.health.model_mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.zenlenix.utils.PackageUtils;
import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.activity.h5.ShowH5TucaoActivity;
import com.drasavia.health.base.BaseActivity;
import com.drasavia.health.base.BaseApplication;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.data.VersionInfo;
import com.drasavia.health.dialog.NewVersionTipDialog;
import com.drasavia.health.model_mine.bean.WechatUserBean;
import com.drasavia.health.model_mine.persenter.wechat.BindOrUnbindWeChatContract;
import com.drasavia.health.model_mine.persenter.wechat.BindOrUnbindWeChatPersenter;
import com.drasavia.health.model_mine.persenter.wechat.WeChatLoginContract;
import com.drasavia.health.model_mine.persenter.wechat.WeChatLoginPersenter;
import com.drasavia.health.utils.ConstLinkKt;
import com.drasavia.health.utils.common.EventBusTagWeChat;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.permission.GoPermissionsSetting;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the view for both WeChat presenters and as the EasyPermissions callback target, so
 * results from both come back into the methods below.
 */
public class SettingActivity
        extends BaseActivity
        implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks,
        WeChatLoginContract.View2, BindOrUnbindWeChatContract.View2 {
    @BindView(R.id.imgBack)
    ImageView mBarIvBack;
    @BindView(R.id.tvTitle)
    TextView mBarTvTitle;

    /**
     * Right-hand text of the WeChat row, looked up inside the row in initialization and rewritten
     * after every bind or unbind result; it shows a nickname, the bind label or the unbound label.
     */
    private TextView mTv_right_wechat;
    @BindView(R.id.include_wechat)
    RelativeLayout mRlncludeWechat;
    @BindView(R.id.include_language)
    RelativeLayout include_language;
    /**
     * Right-hand text of the language row, set only through setLanguagePrompt.
     */
    private TextView mTv_right_language;
    @BindView(R.id.include_help)
    RelativeLayout include_help;
    @BindView(R.id.include_updateapp)
    RelativeLayout include_updateapp;
    /**
     * Its visibility is the state the update row's click branches on: VISIBLE means
     * getLatestVersion found a newer build held in appUpgradeInfo.
     */
    @BindView(R.id.tv_new_flag)
    TextView mNewVersionFlag;
    @BindView(R.id.include_about)
    RelativeLayout include_about;
    @BindView(R.id.include_about2)
    RelativeLayout include_about2;
    @BindView(R.id.include_opinion)
    RelativeLayout include_opinion;
    @BindView(R.id.include_exit)
    RelativeLayout include_exit;
    @BindView(R.id.include_account)
    RelativeLayout include_account;
    /**
     * Both storage permissions must be held before the upgrade dialog is shown.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Overwritten by getLatestVersion on every response with code 1, even when its data is null.
     */
    private VersionInfo appUpgradeInfo;

    private WeChatLoginPersenter mWeChatLoginPersenter;
    private BindOrUnbindWeChatPersenter mBindOrUnbindWeChatPersenter;

    /**
     * Starts this screen with a plain explicit intent carrying no extras.
     */
    public static void goIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy, so refreshThis receives WeChat events
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.setting));
        // Each presenter gets this activity as both context and view, so its results come back
        // through the ps methods.
        mWeChatLoginPersenter = new WeChatLoginPersenter(this, this);
        mBindOrUnbindWeChatPersenter = new BindOrUnbindWeChatPersenter(this, this);
        // 绑定微信账户
        TextView tv_left_wechat = mRlncludeWechat.findViewById(R.id.tv_left);
        mTv_right_wechat = mRlncludeWechat.findViewById(R.id.tv_right);
        tv_left_wechat.setText(getString(R.string.wechat));
        SPreferencesUtil sp = SPreferencesUtil.getInstance(SettingActivity.this);
        // 判断是否绑定微信
        if (sp.getUserInfo().isBindWx()) {
            // True when the bound flag is set but no WeChat info is cached.
            boolean isSignLogin = sp.getWeChatInfo() == null;
            if (isSignLogin) {
                // 绑定标记为真但是缓存中没有微信信息
                mTv_right_wechat.setText(getString(R.string.bind));
            } else {
                mTv_right_wechat.setText(sp.getWeChatInfo().getNickname());
            }
        } else {
            mTv_right_wechat.setText(getString(R.string.unbind2));
        }
        // 切换语言
        TextView tv_left_language = include_language.findViewById(R.id.tv_left);
        mTv_right_language = include_language.findViewById(R.id.tv_right);
        tv_left_language.setText(getString(R.string.language));
        setLanguagePrompt(sp.getAppLanguage());
        // 帮助中心
        TextView tv_left_help = include_help.findViewById(R.id.tv_left);
        tv_left_help.setText(getString(R.string.help_center));
        //注销账户
        TextView tv_left_account = include_account.findViewById(R.id.tv_left);
        tv_left_account.setText(R.string.cancel_account);
        // 检查更新
        TextView tv_left_update = include_updateapp.findViewById(R.id.tv_left);
        TextView tv_right_version = include_updateapp.findViewById(R.id.tv_right);
        tv_left_update.setText(getString(R.string.check_for_updates));
        String versionName = PackageUtils.getVersionName(SettingActivity.this);
        // Debug builds get a suffix so an informal build can be told apart, e.g. version name 2.1
        // reads "V2.1 (Informal version)".
        if (BaseApplication.getInstance().isInDebugMode()) {
            tv_right_version.setText("V" + versionName + " (Informal version)");
        } else {
            tv_right_version.setText("V" + versionName);
        }
        // 关于
        TextView tv_left_about = include_about.findViewById(R.id.tv_left);
        tv_left_about.setText(getString(R.string.about_mafa));
        // 用户协议
        TextView tv_left_about2 = include_about2.findViewById(R.id.tv_left);
        tv_left_about2.setText(getString(R.string.mafa_user_agreement));
        // 意见反馈
        TextView tv_left_opinion = include_opinion.findViewById(R.id.tv_left);
        tv_left_opinion.setText(getString(R.string.feedback));
        // 退出
        TextView tv_left_exit = include_exit.findViewById(R.id.tv_left);
        tv_left_exit.setText(getString(R.string.login_out));
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mRlncludeWechat.setOnClickListener(this);
        include_language.setOnClickListener(this);
        include_help.setOnClickListener(this);
        include_updateapp.setOnClickListener(this);
        include_about.setOnClickListener(this);
        include_about2.setOnClickListener(this);
        include_opinion.setOnClickListener(this);
        include_exit.setOnClickListener(this);
        include_account.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Silent check: with flag false no up-to-date toast appears; only the new-version flag is
        // set.
        getLatestVersion(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 0: 中文, 1: 英文, -1: 跟随系统
    private void setLanguagePrompt(int appLanguage) {
        switch (appLanguage) {
            case 0:
                mTv_right_language.setText(getString(R.string.chinese));
                break;
            case 1:
                mTv_right_language.setText(getString(R.string.english));
                break;
            case -1:
                mTv_right_language.setText(getString(R.string.follow_system));
                break;
            // Any other code leaves the right-hand text as the layout had it.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; every id handled here is one wired in bindEvent.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // The bound flag is read fresh from preferences, so a result saved by psBindOrUnBindWx
            // is seen. Unbinding asks first and then calls the presenter with type 0 and no bean;
            // binding has no confirm step and goes straight to WeChat auth.
            case R.id.include_wechat:
                // 微信绑定或者解绑
                if (SPreferencesUtil.getInstance(SettingActivity.this).getUserInfo().isBindWx()) {
                    // 已经绑定弹出提示框解绑
                    showAlertDialog(null, getString(R.string.will_unbind_wechat_), getString(R.string.determine),
                            getString(R.string.cancel), (dialog, which) -> mBindOrUnbindWeChatPersenter.bindOrUnBindWx(0, null), null, true);
                } else {
                    // 未绑定跳转至微信授权
                    loginByWeChat();
                }
                break;
            case R.id.include_language:
                // 切换语言
                SettingLanguageActivity.goIntent(SettingActivity.this);
                break;
            // Help and about pass lang=0 only when the stored language is 0 (Chinese); every other
            // code, including -1 for follow-system, gets lang=1.
            case R.id.include_help:
                // 帮助中心
                if (SPreferencesUtil.getInstance(SettingActivity.this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(SettingActivity.this, getString(R.string.help_center),
                            "https://www.health-app.example/h5/supportCenter.html?lang=0", null, "", true);
                } else {
                    ShowH5Activity.Companion.goIntent(SettingActivity.this, getString(R.string.help_center),
                            "https://www.health-app.example/h5/supportCenter.html?lang=1", null, "", true);
                }
                break;
            // When the flag is INVISIBLE no newer build is known, so the check reruns with flag
            // true to toast when up to date; with any other visibility the upgrade dialog opens
            // with appUpgradeInfo once both storage permissions are held, otherwise they are
            // requested with request code 9961.
            case R.id.include_updateapp:
                // 检查更新
                if (mNewVersionFlag.getVisibility() == View.INVISIBLE) {
                    getLatestVersion(true);
                } else {
                    if (EasyPermissions.hasPermissions(this, permissions)) {
                        new NewVersionTipDialog(SettingActivity.this, appUpgradeInfo).show();
                    } else {
                        // 请求权限
                        EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 9961, permissions);
                    }
                }
                break;
            case R.id.include_about:
                // 关于
                if (SPreferencesUtil.getInstance(SettingActivity.this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(SettingActivity.this, getString(R.string.about_mafa),
                            "https://www.health-app.example/h5/about.html?lang=0", null, "", true);
                } else {
                    ShowH5Activity.Companion.goIntent(SettingActivity.this, getString(R.string.about_mafa),
                            "https://www.health-app.example/h5/about.html?lang=1", null, "", true);
                }
                break;
            case R.id.include_about2:
                // 用户协议
                if (SPreferencesUtil.getInstance(SettingActivity.this).getAppLanguage() == 0) {
                    ShowH5Activity.Companion.goIntent(SettingActivity.this, getString(R.string.mafa_user_agreement),
                            "https://www.health-app.example/h5/privacy.html", null, "", false);
                } else {
                    ShowH5Activity.Companion.goIntent(SettingActivity.this, getString(R.string.mafa_user_agreement),
                            "https://www.health-app.example/h5/privacy.html", null, "", false);
                }
                break;
            case R.id.include_opinion:
                // 意见反馈
                ShowH5TucaoActivity.Companion.goIntent(SettingActivity.this, "吐个槽",
                        ConstLinkKt.getTUCAO_LINK(), ConstLinkKt.getTUCAO_LINK(), "", true);
                break;
            case R.id.include_account:
                // 注销账户
                showAlertDialog("注意", "确定注销账户？您的数据将被清空！", getString(R.string.confirm), getString(R.string.cancel),
                        (dialog, which) -> showAlertDialog("", "已提交注销申请，客服将在15个工作日内联系您确认注销，请耐心等待。",
                                getString(R.string.confirm), null, (dialog1, which1) -> {
                        }, (dialog1, which1) -> {
                        }, true), (dialog, which) -> {
                }, true);
                break;
            // Exit wipes all preferences, then writes back only what the next launch needs: phone
            // and password in an otherwise empty User, the language code, first start false, both
            // guide flags true and agreement accepted. The user and language are read before
            // removeAllKey because that call clears them.
            case R.id.include_exit:
                // 退出
                showAlertDialog(getString(R.string.confirm_to_exit_the_current_account), "", getString(R.string.confirm),
                        getString(R.string.cancel), (dialog, which) -> {
                            // 保存用户手机号密码
                            User user = SPreferencesUtil.getInstance(SettingActivity.this).getMainUser();
                            // 记录当前语言设置
                            Integer appLanguage = SPreferencesUtil.getInstance(SettingActivity.this).getAppLanguage();
                            // 清空全局缓存
                            SPreferencesUtil.getInstance(SettingActivity.this).removeAllKey();
                            // 恢复用户手机号密码
                            SPreferencesUtil.getInstance(SettingActivity.this).setMainUser(new User(0L, "",
                                    "", "", "", "", 0, 0L, "", user.getPassword(), "",
                                    "", 0, "", user.getPhone(), "", "", 0,
                                    "", "", false));
                            // 恢复之前的语言设置
                            SPreferencesUtil.getInstance(this).saveParam(SpKey.APP_LANGUAGE, appLanguage);
                            // 恢复 app 启动状况为未启动
                            SPreferencesUtil.getInstance(this).saveParam(SpKey.FIRST_START_APP, false);
                            // 新手引导重置
                            SPreferencesUtil.getInstance(this).saveParam(SpKey.FIRST_SHOW_GUIVIEW, true);
                            SPreferencesUtil.getInstance(this).saveParam(SpKey.FIRST_SHOW_GUIVIEW_QUICK_EVENT, true);
                            // 用户协议标记
                            SPreferencesUtil.getInstance(this).saveParam(SpKey.USER_AGREE_AGREEMENT, true);
                            // 跳转登录
                            LoginActivity.goIntent(SettingActivity.this);
                        }, (dialog, which) -> {
                        }, true);
                break;
            default:
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings prompt; after an ordinary denial the user
        // can tap the row again and be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(SettingActivity.this, perms)) {
            showAlertDialog(getString(R.string.tips),
                    getString(R.string.did_not_get_storage_permission_please_open_in_settings),
                    getString(R.string.go_open), getString(R.string.cancel),
                    (dialog, which) -> new GoPermissionsSetting(SettingActivity.this).jumpPermissionPage(),
                    (dialog, which) -> {
                    }, false);
        }
    }

    /**
     * 微信登录
     */
    private void loginByWeChat() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Requests the user-info scope; the state string goes out with the auth request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "mafaDoctor_wechatLogin";
        api.sendReq(req);
    }

    @Override
    public void psLoginByWxOpenId(User user) {
    }

    /**
     * Second step of binding: an empty open id stops with an error toast, otherwise the bean is
     * bound with type 1.
     */
    @Override
    public void psGetOpenId(WechatUserBean wechatUserBean) {
        if (TextUtils.isEmpty(wechatUserBean.getOpenId())) {
            showToast(getString(R.string.wechat_info_error2));
        } else {
            mBindOrUnbindWeChatPersenter.bindOrUnBindWx(1, wechatUserBean);
        }
    }

    @Override
    public void psBindOrUnBindWx(int type, WechatUserBean wechatUserBean) {
        // Type 0 is unbind and clears the flag and cached info; any other type counts as bind and
        // caches the bean, so initialization can show its nickname next time.
        if (type == 0) {
            showToast(getString(R.string.unbin_successful));
            SPreferencesUtil.getInstance(SettingActivity.this).saveParam(SpKey.USER_WXBAIN, false);
            SPreferencesUtil.getInstance(SettingActivity.this).setWeChatInfo(null);
            mTv_right_wechat.setText(getString(R.string.unbind2));
        } else {
            showToast(getString(R.string.bind_successful));
            SPreferencesUtil.getInstance(SettingActivity.this).saveParam(SpKey.USER_WXBAIN, true);
            SPreferencesUtil.getInstance(SettingActivity.this).setWeChatInfo(wechatUserBean);
            // A missing bean or nickname falls back to the bind label, the same text
            // initialization shows for bound but uncached.
            if (wechatUserBean == null || TextUtils.isEmpty(wechatUserBean.getNickname())) {
                mTv_right_wechat.setText(getString(R.string.bind));
            } else {
                mTv_right_wechat.setText(wechatUserBean.getNickname());

            }
        }
    }


    @Override
    public void psShowLoading(int type, boolean isShowLoading) {
        // Both presenters share this callback and psShowErrorMsg; the type argument is ignored, so
        // one loading dialog serves every request.
        showLoadingDialog(isShowLoading);
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * 处理微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTagWeChat event) {
        if (null == event) return;
        // 1. 微信登录
        if (event.tag1 == EventBusTagWeChat.WECHAT_LOGIN_SUCCESSFUL) {
            String openId = event.tag2.toString();
            if (TextUtils.isEmpty(openId)) {
                showToast(getString(R.string.wechat_info_error));
            } else {
                // The login presenter's answer for this id arrives at psGetOpenId.
                mWeChatLoginPersenter.getOpenId(1, openId);
            }
        }
    }

    /**
     * 获取APP最新版本
     */
    private void getLatestVersion(boolean flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 2);

        RequestTool.get(false, "versionHistory/queryLatestVersionInfo", map, this, new CommonCallback2<VersionInfo>(new TypeToken<Result2<VersionInfo>>() {
        }.getType()) {
            @Override
            public void onResult(Result2<VersionInfo> res, Call call, Response response) {
                // Responses with any code other than 1 are dropped without a message, even on a
                // manual check.
                if (res.getCode() == 1) {
                    appUpgradeInfo = res.getData();
                    // Returning here also skips the up-to-date toast, so a manual check with no
                    // usable version code shows nothing.
                    if (mNewVersionFlag == null || appUpgradeInfo == null || TextUtils.isEmpty(appUpgradeInfo.getVersionCode())) {
                        return;
                    }
                    // A versionCode that is not an integer leaves this at 0, which is not greater
                    // than any positive installed code, so it counts as up to date.
                    int newVersionCode = 0;
                    try {
                        newVersionCode = Integer.parseInt(appUpgradeInfo.getVersionCode());
                    } catch (Exception e) {
                        // ignore
                    }
                    int currentVersionCode = PackageUtils.getVersionCode(SettingActivity.this);
                    // Newer means a larger code plus a version name and a download URL; e.g.
                    // server 35 against installed 34 with both fields set shows the flag, while
                    // server 34 hides it and toasts when flag is true.
                    if (newVersionCode > currentVersionCode && !TextUtils.isEmpty(appUpgradeInfo.getVersionName()) && !TextUtils.isEmpty(appUpgradeInfo.getDownloadUrl())) {
                        mNewVersionFlag.setVisibility(View.VISIBLE);
                    } else {
                        mNewVersionFlag.setVisibility(View.INVISIBLE);
                        if (flag) {
                            showToast(getString(R.string.strToastYourAreTheLatestVersion));
                        }
                    }
                }
            }
        });
    }

}
