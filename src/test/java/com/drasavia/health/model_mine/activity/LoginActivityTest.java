/*
 * Each test starts from HomeKit.fresh() with no one logged in, and drives LoginActivity,
 * RegisterActivity and WXEntryActivity against the StandIn server. Outcomes are read from the
 * token and users saved in SPreferencesUtil, from the server's tokens map, which ties a token to a
 * user pid, and from its requests list in arrival order. Two tests call RequestTool directly: one
 * shows that a saved token is sent on later requests, the other how CommonCallback2 reacts when no
 * token exists.
 */
package com.drasavia.health.model_mine.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.model_mine.bean.WechatUserBean;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.drasavia.health.utils.network.CommonCallback2;
import com.drasavia.health.utils.network.RequestTool;
import com.drasavia.health.utils.network.Result2;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in through LoginActivity against the server stand-in; the login gate of CommonCallback2. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginActivityTest {
    /**
     * The application context both starts LoginActivity and gives access to the shared
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test means an empty token map and only the seeded users, such as
        // pid 1001.
        server = HomeKit.fresh();
    }

    @After
    public void tearDown() throws InterruptedException {
        HomeKit.close(); // a log-in screen left open would take the next test's WeChat answer
    }

    /**
     * goIntent starts the activity from the application, so the intent is taken from the
     * application's shadow and then shown through HomeKit.
     */
    private LoginActivity open() {
        LoginActivity.goIntent(app);
        return HomeKit.show(LoginActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private void logIn(LoginActivity a, String phone, String pw) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pw)).setText(pw);
        a.findViewById(R.id.bt_login).performClick();
    }

    private String token() {
        // Reads the saved token with an empty-string default, so a missing token compares equal to
        // the empty string.
        return (String) SPreferencesUtil.getInstance(app).getParam(SpKey.USER_TOKEN, "");
    }

    @Test
    public void logInSavesTheTokenAndSendsItNext() throws Exception {
        LoginActivity a = open();
        logIn(a, "13800138000", "123456");
        // On success the log-in screen finishes itself. Waiting for that ensures the token and
        // user checks below run after the answer was stored.
        HomeKit.until(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("com.drasavia.health.model_home.MainActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        String token = token();
        // The server maps the saved token to pid 1001, the seeded user with this phone.
        assertEquals(1001L, (long) server.tokens.get(token));
        assertEquals("13800138000", SPreferencesUtil.getInstance(app).getMainUser().getPhone());
        assertEquals(1001L, SPreferencesUtil.getInstance(app).getUserInfo().getPid());

        // A later request must carry the saved token. The callback does nothing, and the test
        // reads the second recorded request, index 1, because index 0 was the log-in itself.
        RequestTool.get(false, "login/verifyPhoneVerifyCode", new HashMap<>(), app, new CommonCallback2<String>(new TypeToken<Result2<String>>() {}.getType()) {
            @Override
            public void onResult(Result2<String> data, Call call, Response response) {
            }
        });
        HomeKit.until(() -> server.requests.size() > 1);
        assertEquals(token, server.requests.get(1).token);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        // an account registered earlier, logged out
        SPreferencesUtil.getInstance(app).setMainUser(server.gson.fromJson(server.store.byPid("users", 1001), User.class));
        LoginActivity.goIntent(app);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        TextView link = login.findViewById(R.id.tv_register);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) r.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) r.findViewById(R.id.et_phone)).setText("13900139000");
        r.findViewById(R.id.tv_code).performClick();
        // The SMS code is read back from the server's smsCodes map once the request for it has
        // arrived.
        HomeKit.until(() -> server.smsCodes.containsKey("13900139000"));
        ((EditText) r.findViewById(R.id.et_code)).setText(server.smsCodes.get("13900139000"));
        ((EditText) r.findViewById(R.id.et_pw)).setText("abc12345");
        ((CheckBox) r.findViewById(R.id.cb_agree)).setChecked(true);
        r.findViewById(R.id.bt_register).performClick();
        HomeKit.until(r::isFinishing);
        assertEquals(app.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast());

        c.pause().resume(); // back on the log-in screen: the new phone and password are filled in
        assertEquals("13900139000", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        login.findViewById(R.id.bt_login).performClick();
        HomeKit.until(login::isFinishing);
        c.destroy();
        // The token now saved belongs to the newly registered user, so the server record for its
        // pid carries the name typed on the register form.
        assertEquals("王芳", server.store.byPid("users", server.tokens.get(token())).get("name").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndSavesNothing() throws Exception {
        LoginActivity a = open();
        logIn(a, "13800138000", "654321");
        // The toast text comes from the server's answer. A wrong password must leave no token and
        // no main user, and must start no screen.
        HomeKit.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", token());
        assertNull(SPreferencesUtil.getInstance(app).getMainUser());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity a = open();
        logIn(a, "", "123456");
        // Idling the main looper lets the toast appear. The empty request list shows the phone
        // check ran before any network call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.plase_fill_in_phone_number), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aRequestWithoutTokenLandsOnLogin() throws Exception {
        // With no token saved, CommonCallback2 answers by itself: it shows the login error toast
        // and starts LoginActivity from the application. Reaching onResult would therefore mean
        // the gate was passed.
        RequestTool.get(false, "familyMember/memberList", new HashMap<>(), app, new CommonCallback2<String>(new TypeToken<Result2<String>>() {}.getType()) {
            @Override
            public void onResult(Result2<String> data, Call call, Response response) {
                throw new AssertionError("the login gate answers instead");
            }
        });
        HomeKit.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.login_error_tips), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weChatAnswerLogsInABoundAccountOrOpensRegister() throws Exception {
        // Binding wxOpenId wxcode1 to user 1001 lets code1 log in as that user, while code2
        // matches nobody.
        server.store.byPid("users", 1001).addProperty("wxOpenId", "wxcode1");
        LoginActivity a = open();
        a.findViewById(R.id.tv_wechat_login).performClick(); // no WeChat on this phone
        assertEquals(app.getString(R.string.wechat_is_not_installed), ShadowToast.getTextOfLatestToast());
        // WXEntryActivity is built directly and given two answers in turn, first an unbound one
        // and then a bound one.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code2"; // a WeChat account bound to no user
        wx.onResp(resp);
        // peek leaves the intent in place, so the get on the next line can still read it.
        HomeKit.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent register = shadowOf(a).getNextStartedActivity();
        assertEquals("com.drasavia.health.model_mine.activity.RegisterActivity", register.getComponent().getClassName());
        assertEquals("wxcode2", ((WechatUserBean) register.getSerializableExtra("wechatUserBean")).getOpenId());

        resp.code = "code1";
        wx.onResp(resp);
        // The bound code logs in: the activity finishes and the new token maps to pid 1001.
        HomeKit.until(a::isFinishing);
        assertEquals(1001L, (long) server.tokens.get(token()));
    }
}
