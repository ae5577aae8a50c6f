package com.drasavia.health.model_mine;

import static com.drasavia.health.model_mine.MineKit.PHONE;
import static com.drasavia.health.model_mine.MineKit.login;
import static com.drasavia.health.model_mine.MineKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_mine.activity.LoginActivity;
import com.drasavia.health.model_mine.activity.SettingActivity;
import com.drasavia.health.model_mine.activity.SettingLanguageActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings: log out, the update flag, the language. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutClearsTheTokenAndKeepsThePhone() throws Exception {
        login();
        SettingActivity setting = MineKit.start(SettingActivity.class, SettingActivity::goIntent);
        setting.findViewById(R.id.include_exit).performClick();
        confirm();
        MineKit.next(setting, LoginActivity.class);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(setting).contains("user_token"));
        assertEquals(PHONE, SPreferencesUtil.getInstance(setting).getMainUser().getPhone());
    }

    @Test
    public void newerVersionOnTheServerShowsTheFlag() throws Exception {
        StandIn s = login();
        SettingActivity setting = MineKit.start(SettingActivity.class, SettingActivity::goIntent);
        until(() -> s.requests.size() == 1);
        View flag = setting.findViewById(R.id.tv_new_flag);
        assertEquals(View.INVISIBLE, flag.getVisibility());

        JsonObject v = new JsonObject();
        v.addProperty("type", 2);
        v.addProperty("versionCode", "2");
        v.addProperty("versionName", "1.1.0");
        v.addProperty("downloadUrl", "app-bucket/apk/android_mafa_health-2.apk");
        s.store.insert("versions", v);
        setting.findViewById(R.id.include_updateapp).performClick();
        until(() -> flag.getVisibility() == View.VISIBLE);
    }

    @Test
    public void switchingToEnglishShowsEnglishStrings() throws Exception {
        login();
        SettingLanguageActivity language = MineKit.start(SettingLanguageActivity.class, SettingLanguageActivity::goIntent);
        language.findViewById(R.id.include_language3).performClick();
        confirm();
        MineKit.next(language, MainActivity.class);
        assertEquals(1, (int) SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getAppLanguage());

        SettingLanguageActivity again = MineKit.start(SettingLanguageActivity.class, SettingLanguageActivity::goIntent);
        assertEquals("Language", ((TextView) again.findViewById(R.id.bar_tv_title)).getText().toString());
    }
}
