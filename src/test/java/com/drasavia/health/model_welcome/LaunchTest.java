/*
 * Drives the app's start-up path under Robolectric. Each test first prepares preferences through
 * HomeKit: fresh for a new install, login for a signed-in user. It then launches whatever activity
 * the manifest resolves for MAIN/LAUNCHER and follows the chain of started intents from the
 * consent popup through the guide and the advert screen to MainActivity or LoginActivity. Values
 * read back through sp() confirm what each step saved. The main looper is idled or advanced by
 * fixed durations so that delayed steps get to run.
 */
package com.drasavia.health.model_welcome;

import static com.drasavia.health.model_home.HomeKit.fresh;
import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.next;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_home.bean.AppStartAdBean;
import com.drasavia.health.model_mine.activity.LoginActivity;
import com.drasavia.health.model_utils.ADActivity;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch: the manifest's launcher (WelcomeActivity) with its consent pop, the guide, the start-up ad and the
 *  log-in gate before the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Runs after every test, including failing ones, so what HomeKit set up for one launch does
     * not carry into the next.
     */
    @After
    public void close() throws InterruptedException {
        HomeKit.close();
    }

    /** The launcher activity as the home screen starts it. */
    private static WelcomeActivity launch() {
        // Builds the same MAIN/LAUNCHER intent a home screen sends, limited to this app's package,
        // so the activity under test is the one the manifest declares rather than one named here.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity; if several match, the first
        // is used.
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // Setting the resolved package and class makes the intent explicit, matching what a real
        // launcher delivers.
        return HomeKit.show(WelcomeActivity.class, main.setClassName(ri.activityInfo.packageName, ri.activityInfo.name));
    }

    /**
     * Returns the content view of the consent popup once the application has shown one. The
     * isShowing check rejects a popup that was created but already dismissed.
     */
    private static View consent() throws InterruptedException {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /**
     * Preference wrapper for the application context; tests use it to read back flags the launch
     * writes and to seed a token or an ad.
     */
    private static SPreferencesUtil sp() {
        return SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunGoesFromConsentThroughTheGuideToLogin() throws Exception {
        // On a fresh setup the consent popup is expected. Agreeing must finish the splash and
        // store USER_AGREE_AGREEMENT as true. The read defaults to false, so an unset key fails
        // the check.
        fresh();
        WelcomeActivity welcome = launch();
        consent().findViewById(R.id.tv_agree).performClick();
        until(welcome::isFinishing);
        assertEquals(true, sp().getParam(SpKey.USER_AGREE_AGREEMENT, false));

        GuideWelcomeActivity guide = started(welcome, GuideWelcomeActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewpager);
        View ok = guide.findViewById(R.id.bt_ok);
        // The guide has three pages, and the OK button stays GONE until the last page, index 2, is
        // reached.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, ok.getVisibility());
        pages.setCurrentItem(2);
        // Runs the page-change work queued by setCurrentItem before the button's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        next(guide, LoginActivity.class);
        // Leaving the guide must clear FIRST_START_APP. The read defaults to true, so a key that
        // was never written fails here.
        assertEquals(false, sp().getParam(SpKey.FIRST_START_APP, true));
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        fresh();
        WelcomeActivity welcome = launch();
        consent().findViewById(R.id.tv_disagree).performClick();
        // Moves the clock five seconds so any delayed finish or start would have run. The splash
        // must finish, start nothing, and leave agreement unset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(false, sp().getParam(SpKey.USER_AGREE_AGREEMENT, false));
    }

    @Test
    public void loggedInLaunchReachesTheHomeScreenAndLoggedOutTheLogin() throws Exception {
        // A logged-in launch still passes through GuideWelcomeActivity, which then starts
        // MainActivity.
        login();
        WelcomeActivity welcome = launch();
        until(welcome::isFinishing);
        GuideWelcomeActivity guide = started(welcome, GuideWelcomeActivity.class);
        MainActivity home = started(guide, MainActivity.class);
        assertTrue(guide.isFinishing()); // back leaves the app, not to the guide
        // The text is waited for rather than asserted once; "72" in the first data field shows the
        // home screen filled in the logged-in user's data.
        until(() -> "72".equals(((TextView) home.findViewById(R.id.tv_mydata_1)).getText().toString()));

        // Removing only the token turns the same install into a logged-out one, so the second
        // launch must reach LoginActivity by way of the guide.
        sp().removeKey(SpKey.USER_TOKEN);
        WelcomeActivity again = launch();
        until(again::isFinishing);
        next(started(again, GuideWelcomeActivity.class), LoginActivity.class);
    }

    @Test
    public void savedAdCountsDownAndSkipsToTheHomeScreen() throws Exception {
        login();
        // With an ad saved whose picture and link are empty, the splash goes to ADActivity instead
        // of the guide.
        sp().setADinfo(new Gson().fromJson("{\"title\":\"房颤筛查月\",\"pictureUrl\":\"\",\"link\":\"\"}", AppStartAdBean.class));
        WelcomeActivity welcome = launch();
        until(welcome::isFinishing);
        ADActivity ad = started(welcome, ADActivity.class);
        TextView skip = ad.findViewById(R.id.tv_leapfrog);
        assertEquals("房颤筛查月", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
        // Waiting for the label to read "跳过 4" proves the countdown is ticking before skip is
        // pressed.
        until(() -> skip.getText().toString().equals("跳过 4"));
        skip.performClick();
        assertTrue(ad.isFinishing());
        next(ad, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(ad).getNextStartedActivity()); // the countdown was stopped
    }

    @Test
    public void tappedAdOpensItsPageOverTheHomeScreenAndTheCountdownEndsAtTheLoginGate() throws Exception {
        login();
        // Starts ADActivity directly with only a link. Tapping the picture must finish it and
        // start MainActivity carrying adTitle "AD". MainActivity must then open ShowH5Activity
        // with that link.
        ADActivity ad = HomeKit.start(ADActivity.class, h -> ADActivity.goIntent(h, "", "", "https://example.org/ad", ""));
        ad.findViewById(R.id.iv_ad).performClick();
        assertTrue(ad.isFinishing());
        Intent home = next(ad, MainActivity.class);
        assertEquals("AD", home.getStringExtra("adTitle"));
        // The home intent is built into a real MainActivity so that its own handling of the ad
        // extras is what gets checked.
        Intent page = next(HomeKit.show(MainActivity.class, home), ShowH5Activity.class);
        assertEquals("https://example.org/ad", page.getStringExtra("link"));

        sp().removeKey(SpKey.USER_TOKEN);
        // With no token and no link, seven seconds of clock let the countdown run out, and the ad
        // screen must send the user to LoginActivity.
        Activity noLink = HomeKit.start(ADActivity.class, h -> ADActivity.goIntent(h, "", "", "", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        next(noLink, LoginActivity.class);
    }

    /** With storage allowed, the splash fetches a start-up ad, shows it once its picture is in and keeps it. */
    @Test
    public void aServedStartUpAdIsShownAndKeptForLaterLaunches() throws Exception {
        // No ad is saved beforehand, so the title shown must come from the server's reply.
        // getAdInfo holding it afterwards shows it was kept for later launches.
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity welcome = launch();
        until(welcome::isFinishing);
        ADActivity ad = started(welcome, ADActivity.class);
        assertEquals("房颤筛查月", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("房颤筛查月", sp().getAdInfo().getTitle());
    }
}
