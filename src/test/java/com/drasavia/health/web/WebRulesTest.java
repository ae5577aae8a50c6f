/*
 * Covers the refusal and error paths of the web screens. Each test logs in with HomeKit and opens
 * a screen with HomeKit.start. It then acts on the screen through its views, its WebView shadow,
 * or its JavaScript bridge object called directly. Each test checks toasts, started activities,
 * and the StandIn's store and requests. Bridge methods are plain Java calls here, so work they
 * post to the main thread runs only after an explicit main-looper idle.
 */
package com.drasavia.health.web;

import static com.drasavia.health.model_home.HomeKit.until;
import static com.drasavia.health.web.WebKit.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.activity.BaseH5Activity;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.health.model_home.activity.AFTreatment2Activity;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.google.gson.JsonParser;
import com.drasavia.health.model_home.activity.patient.PatientFollowActivity;
import com.drasavia.health.model_home.activity.thirdPartyService.AgreeToUseLingDeActivity;
import com.drasavia.health.model_home.activity.thirdPartyService.ThirdPartyServiceProtocolActivity;
import com.drasavia.health.model_utils.ShowH5FollowActivity;
import com.drasavia.health.model_utils.service.DownloadService;
import com.drasavia.health.server.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Rules and error paths of the web pages: the bridge's host checks and value ranges, missing links, consent refused, empty or failed lists, downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

    @After
    public void close() throws InterruptedException {
        HomeKit.close();
    }

    @Test
    public void theBridgesHandUserDataOnlyToTheirOwnHosts() throws Exception {
        HomeKit.login();
        // The follow-up page opens on its own host, and its bridge then hands out user info that
        // includes a token.
        ShowH5FollowActivity follow = HomeKit.start(ShowH5FollowActivity.class, h -> ShowH5FollowActivity.goIntent(h, "随访",
                "https://www.followup-app.example/h5/q.html", "https://www.followup-app.example/h5/q.html?isFill=0", "", null, false));
        ShadowWebView web = web(follow, R.id.show_h5_webview);
        ShowH5FollowActivity.JavaScriptinterface bridge = (ShowH5FollowActivity.JavaScriptinterface) web.getJavascriptInterface("mafa_app");
        assertTrue(bridge.getUserInfo().contains("\"token\""));
        // Reports a page start on another host through the page's own WebViewClient, as a
        // navigation would.
        web.getWebViewClient().onPageStarted(WebKit.platform(follow, R.id.show_h5_webview), "https://elsewhere.example/", null);
        // After the page leaves its host, the follow-up bridge returns an empty JSON object
        // instead of user data.
        assertEquals("{}", bridge.getUserInfo());

        // The older ShowH5Activity is a different class from the h5-package one and has its own
        // bridge type.
        com.drasavia.health.model_utils.ShowH5Activity old = HomeKit.start(com.drasavia.health.model_utils.ShowH5Activity.class,
                h -> com.drasavia.health.model_utils.ShowH5Activity.goIntent(h, "", "https://beta.health-app.example/h5/a.html", null, "", false));
        ShadowWebView oldWeb = web(old, R.id.show_h5_webview);
        com.drasavia.health.model_utils.ShowH5Activity.JavaScriptinterface oldBridge =
                (com.drasavia.health.model_utils.ShowH5Activity.JavaScriptinterface) oldWeb.getJavascriptInterface("mafa_app");
        assertTrue(oldBridge.getUserInfo().contains("\"token\""));
        // This page is given both the start and the finish of the foreign page; after them its
        // bridge returns null and the tips line shows.
        oldWeb.getWebViewClient().onPageStarted(WebKit.platform(old, R.id.show_h5_webview), "https://elsewhere.example/", null);
        oldWeb.getWebViewClient().onPageFinished(WebKit.platform(old, R.id.show_h5_webview), "https://elsewhere.example/");
        assertNull(oldBridge.getUserInfo());
        TextView tips = old.findViewById(R.id.show_h5_tv_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(old.getString(R.string.no_mafa_url_tips), tips.getText().toString());
    }

    @Test
    public void theFollowUpPagesScriptOpensTheSharePop() throws Exception {
        HomeKit.login();
        ShowH5FollowActivity follow = HomeKit.start(ShowH5FollowActivity.class, h -> ShowH5FollowActivity.goIntent(h, "随访",
                "https://www.followup-app.example/h5/q.html", "https://www.followup-app.example/h5/q.html?isFill=0", "", null, true));
        ShowH5FollowActivity.JavaScriptinterface bridge =
                (ShowH5FollowActivity.JavaScriptinterface) web(follow, R.id.show_h5_webview).getJavascriptInterface("mafa_app");
        Thread script = new Thread(bridge::openShare); // the page's calls come on the WebView's own thread
        script.start();
        script.join();
        // Runs what the call posted to the main looper before the popup is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aPageWithoutALinkClosesWithoutLoading() throws Exception {
        HomeKit.login();
        // An empty link makes the page finish with the abnormal-parameter toast before any URL is
        // loaded.
        ShowH5Activity page = HomeKit.start(ShowH5Activity.class, h -> ShowH5Activity.Companion.goIntent(h, "", "", null, "", false));
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.abnormal_parameter), ShadowToast.getTextOfLatestToast());
        assertNull(web(page, R.id.webview).getLastLoadedUrl());

        // The follow-up page handles an empty address the same way, with its own toast text.
        ShowH5FollowActivity follow = HomeKit.start(ShowH5FollowActivity.class,
                h -> ShowH5FollowActivity.goIntent(h, "随访", "", "", "", null, false));
        assertTrue(follow.isFinishing());
        assertEquals(follow.getString(R.string.access_address_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(web(follow, R.id.show_h5_webview).getLastLoadedUrl());
    }

    @Test
    public void refusedConsentRecordsNothingAndAMissingServiceNameAsksNothing() throws Exception {
        StandIn s = HomeKit.login();
        AgreeToUseLingDeActivity consent = HomeKit.start(AgreeToUseLingDeActivity.class,
                h -> h.startActivity(new android.content.Intent(h, AgreeToUseLingDeActivity.class)));
        // The protocol link opens the third-party protocol screen.
        consent.findViewById(R.id.protocol).performClick();
        HomeKit.next(consent, ThirdPartyServiceProtocolActivity.class);
        // Refusing finishes the consent screen; the empty thirdPartyAuths table checked below
        // shows nothing was recorded.
        consent.findViewById(R.id.disagree).performClick();
        assertTrue(consent.isFinishing());

        ShowH5Activity page = HomeKit.start(ShowH5Activity.class,
                h -> ShowH5Activity.Companion.goIntent(h, "", "https://www.health-app.example/h5/s.html", null, "", false));
        ((BaseH5Activity.JavaScriptinterface) web(page, R.id.webview).getJavascriptInterface("mafa_app")).openMiniProgram("", "", 0);
        // The error toast is shown only once the main looper has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The toast text is the parameter-error string followed by the suffix for the missing app
        // name.
        assertEquals(page.getString(R.string.navigate_param_error) + "by appname", ShadowToast.getTextOfLatestToast());
        assertTrue(s.store.rows("thirdPartyAuths").isEmpty());
        // No request under open/ was sent, so nothing was asked of the server.
        assertTrue(s.requests.stream().noneMatch(r -> r.path.startsWith("open/")));
    }

    @Test
    public void followUpListSaysWhenNothingIsPushedAndShowsServerErrors() throws Exception {
        StandIn s = HomeKit.login();
        // Empties the pushed follow-ups, so patient 1001 has none pending and none in the history.
        s.store.rows("followPushes").clear();
        PatientFollowActivity empty = HomeKit.start(PatientFollowActivity.class, h -> PatientFollowActivity.goIntent(h, 1001));
        TextView pending = empty.findViewById(R.id.tv_pending);
        until(() -> pending.getText().toString().equals(empty.getString(R.string.no_follow_pending)));
        assertEquals(empty.getString(R.string.no_follow_history), ((TextView) empty.findViewById(R.id.tv_history)).getText().toString());
        // The total pushed count reads 0.
        assertEquals("0", ((TextView) empty.findViewById(R.id.tv_num_all_push)).getText().toString());

        // Patient 1002's list load fails, and the loading cover shows the expected message in
        // place of the list.
        PatientFollowActivity failed = HomeKit.start(PatientFollowActivity.class, h -> PatientFollowActivity.goIntent(h, 1002));
        View cover = failed.findViewById(R.id.loadingframelayout);
        // Checks that the text view exists before reading it, since the cover may not hold it
        // while loading.
        until(() -> cover.findViewById(R.id.loading_tv) != null
                && ((TextView) cover.findViewById(R.id.loading_tv)).getText().toString().equals("无权查看该用户的随访"));
    }

    @Test
    public void aMissingFileSaysTheDownloadFailed() throws Exception {
        StandIn s = HomeKit.login();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // goIntent only starts the service; the service is then built from the intent the host
        // started.
        DownloadService.goIntent(host, "x", s.url + "files/none.pdf", "application/pdf");
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, shadowOf(host).getNextStartedService());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        service.create().startCommand(0, 1);
        until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // No file named x.pdf is left in the download folder.
        assertFalse(new java.io.File(com.drasavia.health.utils.XFileUtil.getMainApkFileFolder(service.get()) + "x.pdf").exists());
    }

    @Test
    public void bridgeCallsOpenTheAppsScreensOnlyForKnownValues() throws Exception {
        HomeKit.login();
        ShowRehabilitationH5Activity page = HomeKit.start(ShowRehabilitationH5Activity.class,
                h -> ShowRehabilitationH5Activity.Companion.goIntent(h, "https://www.health-app.example/h5/rehabilitation.html"));
        BaseH5Activity.JavaScriptinterface bridge =
                (BaseH5Activity.JavaScriptinterface) web(page, R.id.webview).getJavascriptInterface("mafa_app");
        // Values outside the known ones, scan type 2 and AF page 3, start nothing.
        bridge.scan(2);
        bridge.openAF(1001, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());

        bridge.scan(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Scan type 1 and AF page 2 are passed on as the extras of the started screens.
        assertEquals(1, HomeKit.next(page, ScanActivity.class).getIntExtra("type", -1));
        bridge.openAF(1001, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, HomeKit.next(page, AFTreatment2Activity.class).getIntExtra("defaultPage", -1));
        // openH5 opens the given link in ShowH5Activity.
        bridge.openH5("https://www.health-app.example/h5/more.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.health-app.example/h5/more.html", HomeKit.next(page, ShowH5Activity.class).getStringExtra("link"));
        // getPatientInfo returns JSON that carries the login token.
        assertTrue(JsonParser.parseString(bridge.getPatientInfo()).getAsJsonObject().has("token"));

        // A failed submit keeps the page open; a successful one toasts its message and finishes
        // the page.
        bridge.submitStatus(false, "请填写完整");
        assertFalse(page.isFinishing());
        bridge.submitStatus(true, "提交成功");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
