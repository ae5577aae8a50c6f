/*
 * Checks the update flow from end to end against the StandIn server. The test uploads a file to
 * the download URL, lets NewVersionTipDialog fetch it, and expects the download to reach 100
 * percent and still be rejected. Rejection is read from four signs: the dialog closes, a failure
 * toast appears, no saved APK is left in the app folder, and no install activity is started.
 */
package com.drasavia.health.model_mine;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ProgressBar;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.data.VersionInfo;
import com.drasavia.health.dialog.NewVersionTipDialog;
import com.drasavia.health.server.StandIn;
import com.zenlenix.utils.FileUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The update dialog downloads the new APK and installs it only when its signature is the installed app's. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void downloadedApkWithAnotherSignatureIsDeletedNotInstalled() throws Exception {
        StandIn s = login();
        String apk = s.url + "app-bucket/apk/android_mafa_health-2.apk";
        // The PUT stores a few plain bytes at the APK's path, so the download succeeds but what
        // arrives has no signature of the installed app; close() releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(apk)
                .put(RequestBody.create("not this app", MediaType.get("application/octet-stream"))).build()).execute().close();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewVersionTipDialog dialog = new NewVersionTipDialog(host,
                new VersionInfo("2", "1.1.0", apk, "修复问题"));
        dialog.show();
        dialog.findViewById(R.id.btn_upgrade_now).performClick();

        // The dialog closing marks the end of the download and the check. The progress bar, left
        // at 100, shows the whole file arrived before it was refused.
        until(() -> !dialog.isShowing());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressbar)).getProgress());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtils.getAppMainFolder(host), "android_mafa_health.apk").exists());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
