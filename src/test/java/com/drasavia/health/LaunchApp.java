/*
 * Opens the manifest's launcher activity under Robolectric. When app.activity is set, it then
 * stores the seeded user, with a token from the server, in preferences and opens that activity
 * too. The last screen opened is idled for about two seconds so replies arrive. Its visible texts
 * are then printed as an indented tree and its window is drawn to a PNG.
 */
package com.drasavia.health;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Not a test (no *Test name): starts the server stand-in and the manifest's launcher activity (then -Dapp.activity, logged in),
 *  prints the texts of the last one and saves target/app.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void run() throws Exception {
        StandIn server = StandIn.get(); // the server stand-in; sets server.url
        System.out.println("Server stand-in: " + server.url);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, so this throws if the manifest declares no launcher
        // activity for this package.
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity a = show(ri.activityInfo.name, main.setClassName(ri.activityInfo.packageName, ri.activityInfo.name));
        String name = System.getProperty("app.activity", "");
        if (!name.isEmpty()) { // -Dapp.activity=NAME: that activity next, logged in as the seeded user
            // deepCopy leaves the store's row untouched while the token is added to the copy.
            JsonObject u = server.store.first("users", "phone", "13800138000").deepCopy();
            u.addProperty("token", server.login(u));
            User user = new Gson().fromJson(u, User.class);
            // The user is stored as both user info and main user, the same pair that HomeKit.login
            // writes.
            SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
            SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setMainUser(user);
            // Short names are resolved under com.drasavia.health, so ui.ContainerActivity becomes
            // com.drasavia.health.ui.ContainerActivity.
            name = name.startsWith("com.") ? name : "com.drasavia.health." + name;
            Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            String frag = System.getProperty("app.frag", ""); // -Dapp.frag=NAME: the fragment ui.ContainerActivity hosts
            // The frag extra gets the same prefixing as the activity name.
            if (!frag.isEmpty()) next.putExtra("frag", frag.startsWith("com.") ? frag : "com.drasavia.health." + frag);
            a = show(name, next);
        }
        // show returns null when the class cannot be loaded, and then nothing is printed or drawn.
        if (a == null) return;
        for (int i = 0; i < 20; i++) { // let the screen's first requests answer
            // The sleep gives server threads time to reply, and idling then runs the callbacks
            // they posted. Twenty rounds of 100 ms make about two seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        dump(a.getWindow().getDecorView(), "");
        // Only the most recently shown popup is checked, and only when no second activity was
        // opened.
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing() && name.isEmpty()) dump(pop.getContentView(), "  [pop] "); // the splash's consent
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the view must already be visible and
        // laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative, so the file lands under target in the working directory.
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app.png");
    }

    /**
     * Loads the class by name and drives it through create, start, resume and visible. A class
     * that is not an Activity makes asSubclass throw ClassCastException, which is not caught here.
     */
    private static Activity show(String name, Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            System.out.println("Activity: " + name);
            return Robolectric.buildActivity(cls, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            System.out.println("The activity " + name + " is not compiled yet (it is in not-compiled.txt; see README).");
            return null;
        }
    }

    /**
     * Walks the tree depth-first and prints non-empty texts, indenting two more spaces per level.
     * A view that is not VISIBLE is skipped together with all of its children.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
