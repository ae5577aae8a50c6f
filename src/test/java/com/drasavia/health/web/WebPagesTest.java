/*
 * Robolectric tests for ShowH5Activity pages and the follow-up list, each started after
 * HomeKit.login and torn down by close. page opens a plain page on a link, and bridge fetches the
 * object registered as mafa_app, so tests call bridge methods as a page's script would. Results
 * are checked in StandIn's store and OssRoutes.OBJECTS, in toasts, and in started intents. They
 * are also checked in the last URL the WebView loaded, which is how the app hands values back to
 * the page. until polls wherever the app's work finishes later than the call that started it.
 */
package com.drasavia.health.web;

import static com.drasavia.health.model_home.HomeKit.until;
import static com.drasavia.health.web.WebKit.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.activity.BaseH5Activity;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.model_home.activity.patient.PatientFollowActivity;
import com.drasavia.health.model_home.activity.thirdPartyService.AgreeToUseLingDeActivity;
import com.drasavia.health.model_utils.ShowH5FollowActivity;
import com.drasavia.health.server.OssRoutes;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.common.Const;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Web pages with the mafa_app bridge (user data, consent to a third-party service, picture upload, sharing) and the follow-up list. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @After
    public void close() throws InterruptedException {
        HomeKit.close();
    }

    private static ShowH5Activity page(String link) {
        // Opens a page with an empty title and no second link; the last argument is false here,
        // where the sharing test passes true and gets the share button.
        return HomeKit.start(ShowH5Activity.class, h -> ShowH5Activity.Companion.goIntent(h, "", link, null, "", false));
    }

    private static BaseH5Activity.JavaScriptinterface bridge(ShowH5Activity page) {
        // Returns null when the page did not register the bridge.
        return (BaseH5Activity.JavaScriptinterface) web(page, R.id.webview).getJavascriptInterface("mafa_app");
    }

    @Test
    public void bridgeGivesTheTokenToAnApprovedHostOnly() throws Exception {
        StandIn s = HomeKit.login();
        ShowH5Activity own = page("https://www.health-app.example/h5/about.html");
        assertEquals(s.url + "h5/about.html", web(own, R.id.webview).getLastLoadedUrl());
        // getUserInfo returns a JSON string that carries the session token and the user pid.
        JsonObject info = JsonParser.parseString(bridge(own).getUserInfo()).getAsJsonObject();
        // The first token in StandIn's token map is expected, so the bridge hands over the token
        // issued at login.
        assertEquals(s.tokens.keySet().iterator().next(), info.get("token").getAsString());
        assertEquals(1001, info.get("pid").getAsLong());

        ShowH5Activity other = page("https://elsewhere.example/page.html");
        // On another host the bridge is not registered at all, so the page gets no interface
        // rather than an empty user.
        assertNull(web(other, R.id.webview).getJavascriptInterface("mafa_app"));
    }

    @Test
    public void followUpListClearsItsMessagesAndOpensThePendingQuestionnaire() throws Exception {
        StandIn s = HomeKit.login();
        // An unread follow-up message (messageType 5) for the same patient, which opening the list
        // has to mark as read.
        JsonObject unread = JsonParser.parseString("{patientPid:1001,messageType:5,read:false,title:'服药情况随访',createTime:'2026-12-10 09:00:00'}")
                .getAsJsonObject();
        s.store.insert("messages", unread);
        PatientFollowActivity follow = HomeKit.start(PatientFollowActivity.class, h -> PatientFollowActivity.goIntent(h, 1001));
        TextView pushed = follow.findViewById(R.id.tv_num_all_push);
        // The pushed and filled-in counts come from data StandIn already holds: two pushed and one
        // filled in leave one pending row.
        until(() -> "2".equals(pushed.getText().toString()));
        assertEquals("1", ((TextView) follow.findViewById(R.id.tv_num_filled_in)).getText().toString());
        until(() -> unread.get("read").getAsBoolean()); // opening the list clears its follow-up messages
        RecyclerView pending = follow.findViewById(R.id.rv_pending);
        until(() -> pending.getChildCount() == 1);
        HomeKit.rowsSpan(pending);
        assertEquals("服药情况随访", ((TextView) pending.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        pending.getChildAt(0).performClick();
        ShowH5FollowActivity form = HomeKit.started(follow, ShowH5FollowActivity.class);
        String url = web(form, R.id.show_h5_webview).getLastLoadedUrl();
        // The questionnaire and push pids come from the pending row that StandIn supplies, not
        // from this test.
        assertTrue(url, url.contains("questionnairePid=32") && url.contains("questionnairePushPid=9102"));
        assertEquals("服药情况随访", ((TextView) form.findViewById(R.id.bar_tv_title)).getText().toString());
    }

    @Test
    public void consentIsAskedOnceThenTheServiceOpensStraightAway() throws Exception {
        StandIn s = HomeKit.login();
        ShowH5Activity own = page("https://www.health-app.example/h5/service.html");
        // A first call for this program has no consent on record, so a consent screen is started.
        bridge(own).openMiniProgram("linde medical", "", 0);
        until(() -> shadowOf(own).peekNextStartedActivity() != null);
        AgreeToUseLingDeActivity consent = HomeKit.started(own, AgreeToUseLingDeActivity.class);
        consent.findViewById(R.id.agree).performClick();
        // After agreeing, the app goes on to open the program, and the wechat_is_not_installed
        // toast shows that it got that far in the test.
        until(() -> own.getString(R.string.wechat_is_not_installed).equals(ShadowToast.getTextOfLatestToast()));
        // The consent is stored as a thirdPartyAuths record for user 1001, with the program's name
        // and the source MAFA.
        JsonObject auth = s.store.first("thirdPartyAuths", "userPid", "1001");
        assertEquals("linde medical", auth.get("name").getAsString());
        assertEquals("MAFA", auth.get("source").getAsString());

        // Clearing the toasts means the next wait can only be satisfied by a toast from the second
        // call.
        ShadowToast.reset();
        bridge(own).openMiniProgram("linde medical", "", 0);
        until(() -> own.getString(R.string.wechat_is_not_installed).equals(ShadowToast.getTextOfLatestToast()));
        // The consent record now exists, so the second call skips the consent screen and starts no
        // activity.
        assertNull(shadowOf(own).getNextStartedActivity());
    }

    @Test
    public void aPictureThePageAsksForIsUploadedAndHandedToThePage() throws Exception {
        HomeKit.login();
        Application app = RuntimeEnvironment.getApplication();
        // Storage and camera permissions are granted up front, so no permission prompt stands in
        // front of the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShowH5Activity own = page("https://www.health-app.example/h5/record.html");
        bridge(own).openImagePicker();
        Intent[] pick = new Intent[1];
        // Other activities may be started first, so entries are drained until the one with request
        // code 9980, the picker, appears.
        until(() -> { // the picker (earlier starts are skipped)
            ShadowActivity.IntentForResult next = shadowOf(own).getNextStartedActivityForResult();
            if (next != null && next.requestCode == 9980) pick[0] = next.intent;
            return pick[0] != null;
        });
        File photo = new File(app.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written so the app gets decodable image data to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result is delivered as a file URI that points at the photo.
        shadowOf(own).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The app hands the upload back to the page by loading a javascript: URL that calls
        // onSelectedImage. String.valueOf turns a null last URL into text, so the check does not
        // throw before the first load.
        until(() -> String.valueOf(web(own, R.id.webview).getLastLoadedUrl()).startsWith("javascript:onSelectedImage"));
        // The handed link must be StandIn's URL, then the bucket, then an object key of
        // ic_heart/hr_ followed by digits and .jpg; the key is captured for the next check.
        Matcher sent = Pattern.compile("javascript:onSelectedImage\\(\"" + Pattern.quote(StandIn.get().url + Const.BUCKET + "/")
                + "(ic_heart/hr_\\d+\\.jpg)\"\\)") // the link is on the storage stand-in
                .matcher(web(own, R.id.webview).getLastLoadedUrl());
        assertTrue(web(own, R.id.webview).getLastLoadedUrl(), sent.matches());
        // The captured key must name an object stored under that bucket, which shows the upload
        // really happened.
        assertTrue(OssRoutes.OBJECTS.containsKey(Const.BUCKET + "/" + sent.group(1)));
    }

    @Test
    public void sharingAPageCopiesItsShareLink() throws Exception {
        HomeKit.login();
        ShowH5Activity page = HomeKit.start(ShowH5Activity.class, h -> ShowH5Activity.Companion.goIntent(h, "房颤知识",
                "https://www.health-app.example/h5/a.html?uid=1001", "https://www.health-app.example/h5/a.html", "", true));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_fun1).getVisibility());
        page.findViewById(R.id.iv_fun1).performClick();
        // The share menu is a PopupWindow, found as the latest one Robolectric recorded.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.tv_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.health-app.example/h5/a.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }
}
