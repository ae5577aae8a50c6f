/*
 * Drives SettingActivity and SettingLanguageActivity under Robolectric after HomeKit.login(),
 * clicking rows by view id. Each test checks the result in three places: the screen, the
 * preferences read through SPreferencesUtil, and the StandIn server's store, requests and tokens.
 * Every dialog step goes through confirm(), which presses the positive button and drains the main
 * looper, so an assertion on a dialog's effect must come after it. Work that ends asynchronously
 * is awaited with until rather than asserted at once.
 */
package com.drasavia.health.model_mine;

import static com.drasavia.health.model_mine.MineKit.PHONE;
import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.activity.h5.ShowH5TucaoActivity;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_home.activity.HealthDiaryActivity;
import com.drasavia.health.model_mine.activity.LoginActivity;
import com.drasavia.health.model_mine.activity.SettingActivity;
import com.drasavia.health.model_mine.activity.SettingLanguageActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: WeChat bind and unbind, the web pages, cancelling the account, log out, the update flag, the language. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Presses the positive button of the most recent dialog. The cast expects an androidx
     * AlertDialog and throws ClassCastException for any other kind. Idling the main looper
     * afterwards runs the work the click posted, so the caller can then assert on what the dialog
     * led to, such as a following dialog or a started activity.
     */
    static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the right-hand text of the WeChat row, which holds either the bound WeChat name or the
     * unbound label the tests compare against.
     */
    private static String wechat(SettingActivity setting) {
        return ((TextView) setting.findViewById(R.id.include_wechat).findViewById(R.id.tv_right)).getText().toString();
    }

    @Test
    public void weChatIsBoundWithWeChatsAnswerAndUnbound() throws Exception {
        // The returned StandIn lets the test check the server-side user record with pid 1001 after
        // binding and after unbinding.
        StandIn s = login();
        SettingActivity setting = HomeKit.start(SettingActivity.class, SettingActivity::goIntent);
        assertEquals(setting.getString(R.string.unbind2), wechat(setting));
        // a row without icons keeps its texts at the row's padding (16dp)
        View row = setting.findViewById(R.id.include_wechat);
        // The pad is 16dp in pixels: at density 1.0 it is 16px and at 2.0 it is 32px, so the left
        // text must start at pad and the right text must end at the row width minus pad.
        int pad = Math.round(16 * setting.getResources().getDisplayMetrics().density);
        assertEquals(pad, row.findViewById(R.id.tv_left).getLeft());
        assertEquals(row.getWidth() - pad, row.findViewById(R.id.tv_right).getRight());
        setting.findViewById(R.id.include_wechat).performClick();
        // WeChat answers the authorisation request the click sent
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server derives the WeChat identity from the code: with code c9 the row shows the
        // name ending in c9, and the stored wxOpenId becomes wxc9.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "c9";
        // WXEntryActivity is built directly and handed the response, because no WeChat app runs
        // here to call back.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        until(() -> "微信用户c9".equals(wechat(setting)));
        assertEquals("wxc9", s.store.byPid("users", 1001).get("wxOpenId").getAsString());

        // A second click on a bound row asks to unbind, and confirm() accepts. After that, both
        // the server record and the cached user info must have lost the binding.
        setting.findViewById(R.id.include_wechat).performClick();
        confirm();
        until(() -> setting.getString(R.string.unbind2).equals(wechat(setting)));
        assertFalse(s.store.byPid("users", 1001).has("wxOpenId"));
        assertFalse(SPreferencesUtil.getInstance(setting).getUserInfo().isBindWx());
    }

    @Test
    public void helpAboutAgreementAndFeedbackOpenTheirPages() throws Exception {
        login();
        SettingActivity setting = HomeKit.start(SettingActivity.class, SettingActivity::goIntent);
        // The three arrays are read in step by index: row i must open a page titled titles[i]
        // whose link contains pages[i].
        int[] rows = {R.id.include_help, R.id.include_about, R.id.include_about2, R.id.include_opinion};
        String[] titles = {setting.getString(R.string.help_center), setting.getString(R.string.about_mafa),
                setting.getString(R.string.mafa_user_agreement), "吐个槽"};
        String[] pages = {"/h5/supportCenter.html?lang=0", "/h5/about.html?lang=0", "/h5/privacy.html", "support.qq.com/product/"};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            // The first three rows open ShowH5Activity and the fourth, the feedback row, opens
            // ShowH5TucaoActivity. The intent HomeKit.next returns supplies the extras checked
            // below.
            Intent page = HomeKit.next(setting, i < 3 ? ShowH5Activity.class : ShowH5TucaoActivity.class);
            assertEquals(titles[i], page.getStringExtra("title"));
            assertTrue(page.getStringExtra("link"), page.getStringExtra("link").contains(pages[i]));
        }
    }

    @Test
    public void cancellingTheAccountAsksThenSaysTheRequestIsSubmitted() throws Exception {
        login();
        SettingActivity setting = HomeKit.start(SettingActivity.class, SettingActivity::goIntent);
        // Two dialogs follow each other: the first asks for confirmation, and confirming it brings
        // up a notice that the request was submitted. confirm() must run between the two message()
        // calls, or both calls would read the first dialog.
        setting.findViewById(R.id.include_account).performClick();
        assertEquals("确定注销账户？您的数据将被清空！", message());
        confirm();
        assertEquals("已提交注销申请，客服将在15个工作日内联系您确认注销，请耐心等待。", message());
        confirm();
        // Cancelling only submits a request, so the user stays logged in and the saved token is
        // still non-empty.
        assertTrue(SPreferencesUtil.getInstance(setting).getUserInfo().getToken().length() > 0);
    }

    /**
     * Reads the message text of whichever dialog was shown last, relying on that dialog using the
     * platform's android.R.id.message view.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void logOutClearsTheTokenAndKeepsThePhone() throws Exception {
        login();
        SettingActivity setting = HomeKit.start(SettingActivity.class, SettingActivity::goIntent);
        setting.findViewById(R.id.include_exit).performClick();
        confirm();
        HomeKit.next(setting, LoginActivity.class);
        // Logging out removes the user_token entry from the default shared preferences, while the
        // saved main user, and with it the phone, is kept.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(setting).contains("user_token"));
        assertEquals(PHONE, SPreferencesUtil.getInstance(setting).getMainUser().getPhone());
    }

    @Test
    public void newerVersionOnTheServerShowsTheFlag() throws Exception {
        StandIn s = login();
        SettingActivity setting = HomeKit.start(SettingActivity.class, SettingActivity::goIntent);
        // Opening the settings sends one request on its own. Waiting for it ensures the flag is
        // read after that first answer, while no newer version is stored and the flag is still
        // INVISIBLE.
        until(() -> s.requests.size() == 1);
        View flag = setting.findViewById(R.id.tv_new_flag);
        assertEquals(View.INVISIBLE, flag.getVisibility());

        // A version record of type 2 with versionCode 2 is inserted, so the check started by
        // clicking the update row finds it and turns the flag VISIBLE.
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
    public void switchingToEnglishAndBackShowsThatLanguage() throws Exception {
        StandIn s = login();
        SettingLanguageActivity language = HomeKit.start(SettingLanguageActivity.class, SettingLanguageActivity::goIntent);
        // Row include_language3 selects English: after confirming, the app restarts at
        // MainActivity and the stored app language is 1.
        language.findViewById(R.id.include_language3).performClick();
        confirm();
        HomeKit.next(language, MainActivity.class);
        assertEquals(1, (int) SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getAppLanguage());
        // the session then expires: the application's toast speaks English too
        s.tokens.clear();
        HomeKit.start(HealthDiaryActivity.class, h -> HealthDiaryActivity.goIntent(h, 0));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your session has expired. Please sign in again", ShadowToast.getTextOfLatestToast());

        SettingLanguageActivity again = HomeKit.start(SettingLanguageActivity.class, SettingLanguageActivity::goIntent);
        assertEquals("Language", ((TextView) again.findViewById(R.id.bar_tv_title)).getText().toString());
        // and back to Chinese: a new screen shows Chinese again
        again.findViewById(R.id.include_language2).performClick();
        confirm();
        SettingLanguageActivity back = HomeKit.start(SettingLanguageActivity.class, SettingLanguageActivity::goIntent);
        assertEquals("多语言", ((TextView) back.findViewById(R.id.bar_tv_title)).getText().toString());
    }
}
