/*
 * Robolectric tests for files a web page hands to the app and for the two picture viewers. Each
 * test starts from HomeKit.login, starts its screens through HomeKit, and polls with until
 * wherever the app fetches over the network. The download test runs DownloadService by hand from
 * the intent the page started. It then follows the finished notification to a viewer activity that
 * is registered only after the download, so the first attempt to open the file fails.
 */
package com.drasavia.health.web;

import static com.drasavia.health.model_home.HomeKit.until;
import static com.drasavia.health.web.WebKit.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasavia.health.R;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.model_home.activity.QuickEventActivity;
import com.drasavia.health.model_utils.ShowH5Activity;
import com.drasavia.health.model_utils.ShowImgActivity;
import com.drasavia.health.model_utils.ShowImgDeleteAvtivity;
import com.drasavia.health.model_utils.service.DownloadService;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.XFileUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Files a web page offers (DownloadService, its notification, OpenFileBroadcastReceiver) and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndImagesTest {

    @After
    public void close() throws InterruptedException {
        // JUnit runs this after every test, whether it passed or failed.
        HomeKit.close();
    }

    @Test
    public void aDownloadLandsInTheAppFolderAndItsNotificationOpensIt() throws Exception {
        StandIn s = HomeKit.login();
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an activity that nothing resolves throws, so the app's
        // first attempt to open the PDF fails and shows its failure toast.
        shadowOf(app).checkActivities(true); // no app can open a PDF yet
        ShowH5Activity page = HomeKit.start(ShowH5Activity.class,
                h -> ShowH5Activity.goIntent(h, "手册", "https://www.health-app.example/h5/guide.html", null, "", false));
        // The page's download listener is called directly, as the WebView would call it, with a
        // PDF MIME type and a content length of 26.
        web(page, R.id.show_h5_webview).getDownloadListener()
                .onDownloadStart(s.url + "files/af-guide.pdf", "", "", "application/pdf", 26);
        // Robolectric does not run a started service by itself, so the intent the page started is
        // taken and fed to a built DownloadService with start id 1.
        Robolectric.buildService(DownloadService.class, shadowOf(page).getNextStartedService()).create().startCommand(0, 1);

        // The expected path is the folder from XFileUtil.getMainApkFileFolder followed by the
        // web_page_file string and a .pdf extension.
        File file = new File(XFileUtil.getMainApkFileFolder(app) + page.getString(R.string.web_page_file) + ".pdf");
        // Waiting for the failure toast waits out the background download. It also shows the app
        // tried to open the file at that path while no viewer existed.
        until(() -> ShadowToast.getTextOfLatestToast().equals("文件打开失败,路径为：" + file.getPath()));
        // The saved bytes, read as UTF-8, must match exactly what the server serves for
        // files/af-guide.pdf.
        assertEquals("%PDF-1.4 房颤知识手册", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification id 1 is the one the download posts when it finishes.
        Notification done = notes.getNotification(1);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(done.getChannelId())); // Android 8+ shows it only on a created channel
        assertEquals("下载完成,点击打开", shadowOf(done).getContentTitle().toString());

        // A PDF viewer is registered only now, so the notification's intent has something to
        // resolve to.
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdf);
        done.contentIntent.send();
        // Idling the main looper delivers whatever the pending intent triggers before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file reaches the viewer as a FileProvider content URI under the app's fileprovider
        // authority, not as a file path.
        assertEquals(FileProvider.getUriForFile(app, "com.drasavia.health.fileprovider", file), view.getData());
        // Opening the file also cancels notification 1.
        assertNull(notes.getNotification(1));
    }

    @Test
    public void theImageViewerOpensAtTheTappedPicture() throws Exception {
        StandIn s = HomeKit.login();
        // The event's pictures answer holds three comma-separated URLs, so the screen should show
        // three thumbnails.
        JsonObject event = JsonParser.parseString("{patientPid:1001,quickEvent:1,createTime:'2026-12-11 08:00:00',answers:[{questionKey:"
                + "'pictures',questionValue:'" + s.url + "files/a.jpg," + s.url + "files/b.jpg," + s.url + "files/c.jpg'}]}").getAsJsonObject();
        // insert returns the stored object with the pid the store assigned, and the screen is
        // opened on that pid.
        long pid = s.store.insert("timeSeries", event).get("pid").getAsLong();
        QuickEventActivity quick = HomeKit.start(QuickEventActivity.class, h -> QuickEventActivity.goIntent(h, pid));
        RecyclerView pics = quick.findViewById(R.id.rv_pic);
        until(() -> pics.getChildCount() == 3);
        // Tapping the second thumbnail (index 1) should open the viewer on page 1, with its
        // counter reading 2 of 3.
        pics.getChildAt(1).findViewById(R.id.iv_img).performClick();

        ShowImgActivity viewer = HomeKit.started(quick, ShowImgActivity.class);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.seeimg_vp)).getCurrentItem());
        assertEquals("2", ((TextView) viewer.findViewById(R.id.seeimg_tv_song)).getText().toString());
        assertEquals("3", ((TextView) viewer.findViewById(R.id.seeimg_tv_mother)).getText().toString());
    }

    @Test
    public void theDeletingViewerReturnsThePicturesLeft() throws Exception {
        HomeKit.login();
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        ShowImgDeleteAvtivity viewer = HomeKit.start(ShowImgDeleteAvtivity.class, h -> ShowImgDeleteAvtivity.goIntent(h, 1, pictures, "/sdcard/b.jpg"));
        // The shown position counts from 1: b.jpg is second in the list, so the counter reads 2.
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_number_song)).getText().toString());
        viewer.findViewById(R.id.iv_delete).performClick();
        // Deleting the current picture leaves two, and the total counter follows.
        assertEquals("2", ((TextView) viewer.findViewById(R.id.tv_number_all)).getText().toString());
        viewer.findViewById(R.id.iv_back).performClick();

        assertTrue(viewer.isFinishing());
        // Back finishes with RESULT_CANCELED but still attaches the remaining list under the extra
        // "list", so a caller has to read the list whatever the result code is.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/c.jpg"), shadowOf(viewer).getResultIntent().getStringArrayListExtra("list"));
    }
}
