/*
 * Opens web-page activities with HomeKit.start and checks what they load, what their JavaScript
 * bridge does, and what they start next. Each test calls HomeKit.login first and HomeKit.close
 * afterwards. web() returns the Robolectric shadow of a page's WebView, so loaded URLs and
 * registered interfaces can be read. In one test, PostingWebView replaces that shadow to capture a
 * posted body.
 */
package com.drasavia.health.web;

import static com.drasavia.health.model_home.HomeKit.until;
import static com.drasavia.health.web.WebKit.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import java.nio.charset.StandardCharsets;

import com.drasavia.health.R;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.activity.BaseH5Activity;
import com.drasavia.health.activity.DispatcherHttpActivity;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.activity.h5.ShowH5TucaoActivity;
import com.drasavia.health.activity.h5.ShowNativeH5Activity;
import com.drasavia.health.utils.ConstLinkKt;
import com.drasavia.health.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.health.model_home.activity.message.ChatMsgActivity;
import com.drasavia.health.server.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rehabilitation page (ShowRehabilitationH5Activity), the feedback page (ShowH5TucaoActivity), the native page
 *  (ShowNativeH5Activity) and links opened from outside. */
@RunWith(RobolectricTestRunner.class)
public class RehabilitationAndLinksTest {

    /**
     * Runs even after a failed test, so every login is closed.
     */
    @After
    public void close() throws InterruptedException {
        HomeKit.close();
    }

    @Test
    public void contactingTheDoctorFromTheRehabilitationPageBindsTheDefaultDoctor() throws Exception {
        StandIn s = HomeKit.login();
        ShowRehabilitationH5Activity page = HomeKit.start(ShowRehabilitationH5Activity.class,
                h -> ShowRehabilitationH5Activity.Companion.goIntent(h, "https://www.health-app.example/h5/rehabilitation.html"));
        // The link's path is loaded against s.url, not against the host the link names.
        assertEquals(s.url + "h5/rehabilitation.html", web(page, R.id.webview).getLastLoadedUrl());
        ((BaseH5Activity.JavaScriptinterface) web(page, R.id.webview).getJavascriptInterface("mafa_app")).contactDoctor(1001);
        // The confirmation dialog appears asynchronously; its positive button starts the binding.
        until(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        // After binding, the bind-success toast shows, and user 1001's doctor pid and the chat's
        // docPid are the same.
        assertEquals(page.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals(7887, s.store.byPid("users", 1001).getAsJsonObject("doctor").get("pid").getAsLong());
        Intent chat = HomeKit.next(page, ChatMsgActivity.class);
        assertEquals(7887, chat.getLongExtra("docPid", 0));
    }

    @Test
    public void anAppLinkOpensTheWebPageItCarries() throws Exception {
        HomeKit.login();
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.health-app.example/app/h5.go?link=https://www.health-app.example/h5/about.html"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity goes through the manifest's intent filters, so this checks that
        // browsable links of this form reach DispatcherHttpActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(DispatcherHttpActivity.class.getName(), handler.activityInfo.name);

        DispatcherHttpActivity dispatcher = Robolectric.buildActivity(DispatcherHttpActivity.class, link).setup().get();
        // The dispatcher finishes at once after handing the link on.
        assertTrue(dispatcher.isFinishing());
        Intent page = HomeKit.next(dispatcher, ShowH5Activity.class);
        // The page receives only the link query parameter, not the whole app link.
        assertEquals("https://www.health-app.example/h5/about.html", page.getStringExtra("link"));

        // a link to somebody else's page is not opened in the app
        Intent outside = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.health-app.example/app/h5.go?link=https://elsewhere.example/login.html"));
        // The dispatcher still finishes, but starts nothing for a link to another host.
        DispatcherHttpActivity refused = Robolectric.buildActivity(DispatcherHttpActivity.class, outside).setup().get();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    /** The platform WebView as Robolectric shadows it, also keeping what a page posted (Robolectric drops postUrl). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * The last postUrl call's URL and decoded body, joined by a space; null until a page
         * posts.
         */
        String posted;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            // Decodes the body as UTF-8 so non-ASCII form values compare as text.
            posted = url + " " + new String(body, StandardCharsets.UTF_8);
        }
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void theFeedbackPageIsPostedTheUsersIdAndName() throws Exception {
        HomeKit.login();
        ShowH5TucaoActivity page = HomeKit.start(ShowH5TucaoActivity.class, h -> ShowH5TucaoActivity.Companion.goIntent(h,
                "吐个槽", ConstLinkKt.getTUCAO_LINK(), ConstLinkKt.getTUCAO_LINK(), "", true));
        // Because of the @Config override, the shadow web() returns is a PostingWebView in this
        // test.
        String posted = ((PostingWebView) WebKit.web(page, R.id.webview)).posted;
        // The posted form carries the user's pid as openid, the nickname and an avatar URL; on
        // failure the message shows the whole post.
        assertTrue(posted, posted.startsWith(ConstLinkKt.getTUCAO_LINK() + " openid=1001&nickname=张明&avatar=http"));
    }

    @Test
    public void theNativePageLoadsItsLinkInThePlatformWebView() throws Exception {
        StandIn s = HomeKit.login();
        ShowNativeH5Activity page = HomeKit.start(ShowNativeH5Activity.class,
                h -> ShowNativeH5Activity.Companion.goIntent(h, "说明", "https://www.health-app.example/h5/guide.html"));
        // Reads the platform WebView's shadow directly; the link's path is again loaded against
        // s.url.
        assertEquals(s.url + "h5/guide.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the page.
        assertTrue(page.isFinishing());
        ShowNativeH5Activity untitled = HomeKit.start(ShowNativeH5Activity.class,
                h -> ShowNativeH5Activity.Companion.goIntent(h, null, "https://www.health-app.example/h5/guide.html"));
        // A null title is accepted and the page stays open.
        assertFalse(untitled.isFinishing());
    }
}
