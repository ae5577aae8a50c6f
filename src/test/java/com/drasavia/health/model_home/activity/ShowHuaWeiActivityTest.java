/*
 * Drives the bridge screen in Robolectric in two states and checks what its status text and button
 * show and start. With nothing installed, the views offer a download and the button starts a VIEW
 * intent for a web page. After a package with a launcher activity is registered in the shadow
 * package manager, the same views offer a jump and the button starts that launcher component. Both
 * tests reach the screen the way the app does: goIntent builds the intent from a host activity,
 * and the screen is built from that intent.
 */
package com.drasavia.health.model_home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.TextView;

import com.drasavia.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heart health app bridge: open the app when it is installed, else its download page. */
@RunWith(RobolectricTestRunner.class)
public class ShowHuaWeiActivityTest {
    /**
     * Package that the installed test registers; the expected launcher component name is derived
     * from it.
     */
    private static final String PKG = "com.huawei.study.hiresearch";

    /**
     * Captures the intent that goIntent starts from a throwaway host, then builds the screen from
     * it, so any extras the screen reads come from goIntent and not from a hand-made intent.
     */
    private static ShowHuaWeiActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShowHuaWeiActivity.goIntent(host);
        return Robolectric.buildActivity(ShowHuaWeiActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void notInstalledOpensTheDownloadPage() {
        ShowHuaWeiActivity a = open();
        assertEquals(a.getString(R.string.click_to_download_Heart_Health_app), text(a, R.id.tv_status));
        assertEquals(a.getString(R.string.download), text(a, R.id.bt_go));

        ((Button) a.findViewById(R.id.bt_go)).performClick();
        // The download page is expected as the next start recorded on the screen's own shadow.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://a.vmall.com/appdl/C102552669", next.getDataString());
    }

    @Test
    public void installedStartsTheApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        ComponentName launcher = new ComponentName(PKG, PKG + ".MainActivity");
        // The package, its launcher activity and the MAIN/LAUNCHER filter are all registered
        // before open(), because the labels are asserted right after setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);

        ShowHuaWeiActivity a = open();
        assertEquals(a.getString(R.string.click_to_jump_heart_health_app), text(a, R.id.tv_status));
        assertEquals(a.getString(R.string.jump), text(a, R.id.bt_go));

        ((Button) a.findViewById(R.id.bt_go)).performClick();
        // Read from the application's shadow, unlike the download case, so the app launch is
        // expected to be recorded there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(launcher, next.getComponent());
    }
}
