package com.drasavia.health.model_mine;

import static com.drasavia.health.model_mine.MineKit.PHONE;
import static com.drasavia.health.model_mine.MineKit.login;
import static com.drasavia.health.model_mine.MineKit.started;
import static com.drasavia.health.model_mine.MineKit.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.model_mine.activity.UserInfoActivity;
import com.drasavia.health.model_utils.AuthenticationActivity;
import com.drasavia.health.model_utils.InputActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit profile (UserInfoActivity, InputActivity) and verify then change the phone (AuthenticationActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static String right(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_right)).getText().toString();
    }

    @Test
    public void editedNameIsSavedAndShownBack() throws Exception {
        StandIn s = login();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        String token = sp.getUserInfo().getToken();
        UserInfoActivity info = MineKit.start(UserInfoActivity.class, UserInfoActivity::goIntent);
        until(() -> !token.equals(sp.getUserInfo().getToken()));
        info.findViewById(R.id.include_name).performClick();
        InputActivity input = started(info, InputActivity.class);
        ((EditText) input.findViewById(R.id.et_text)).setText("王芳");
        input.findViewById(R.id.bt_up).performClick();
        shadowOf(info).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

        until(() -> "王芳".equals(right(info, R.id.include_name)));
        assertEquals("王芳", s.store.first("users", "phone", PHONE).get("name").getAsString());
        assertEquals("王芳", sp.getUserInfo().getName());
    }

    /** Fills the phone, asks for the code, types the code the stand-in sent and submits; returns the screen. */
    private static AuthenticationActivity authenticate(StandIn s, AuthenticationActivity a, String phone) throws Exception {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_code).performClick();
        until(() -> s.smsCodes.containsKey(phone));
        ((EditText) a.findViewById(R.id.et_code)).setText(s.smsCodes.get(phone));
        a.findViewById(R.id.bt_up).performClick();
        until(a::isFinishing);
        return a;
    }

    @Test
    public void phoneChangesWithTheIssuedCode() throws Exception {
        StandIn s = login();
        UserInfoActivity info = MineKit.start(UserInfoActivity.class, UserInfoActivity::goIntent);
        info.findViewById(R.id.include_phone).performClick();
        AuthenticationActivity verify = authenticate(s, started(info, AuthenticationActivity.class), PHONE);
        assertEquals(9998, shadowOf(verify).getResultCode());
        shadowOf(info).receiveResult(verify.getIntent(), 9998, shadowOf(verify).getResultIntent());

        String phone = "13900139000";
        AuthenticationActivity change = authenticate(s, started(info, AuthenticationActivity.class), phone);
        shadowOf(info).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        assertEquals("139****9000", right(info, R.id.include_phone));
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(phone, sp.getUserInfo().getPhone());
        assertEquals(phone, sp.getMainUser().getPhone());
        assertEquals(phone, s.store.byPid("users", 1001).get("phone").getAsString());
    }

    @Test
    public void verifyingAnotherPhoneIsRefusedBeforeAnyRequest() throws Exception {
        StandIn s = login();
        AuthenticationActivity a = MineKit.start(AuthenticationActivity.class, h -> AuthenticationActivity.goIntent(h, false, 9999));
        ((EditText) a.findViewById(R.id.et_phone)).setText("13700137000");
        a.findViewById(R.id.tv_code).performClick();
        assertEquals(a.getString(R.string.entry_correct_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(0, s.requests.size());
    }
}
