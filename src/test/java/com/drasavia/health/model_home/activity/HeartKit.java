package com.drasavia.health.model_home.activity;

import android.app.Activity;
import android.widget.TextView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

/** Test helpers of the heart-rate and ECG tests: the seeded user logged in, screens started as the app starts them. */
final class HeartKit {
    private HeartKit() {
    }

    /** Server back to its seed; the seeded user (pid 1001) logged in as the log-in screen stores it. */
    static StandIn login() throws Exception {
        StandIn s = HomeKit.fresh();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        JsonObject row = s.store.byPid("users", 1001).deepCopy();
        row.addProperty("token", s.login(row));
        sp.setUserInfo(s.gson.fromJson(row, User.class));
        sp.setMainUser(s.gson.fromJson(row, User.class));
        return s;
    }

    /** Runs go (a goIntent call on a host activity) and starts the activity it asked for. */
    static <T extends Activity> T start(Class<T> cls, Consumer<Activity> go) {
        return HomeKit.start(cls, go);
    }

    /** The next activity from started, which must be a cls; created, started and resumed. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        return HomeKit.started(from, cls);
    }

    /** Runs the main looper until cond holds (the stand-in answers on its own threads). */
    static void until(BooleanSupplier cond) throws InterruptedException {
        HomeKit.until(cond);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
