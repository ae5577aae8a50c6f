package com.drasavia.health.model_mine;

import android.app.Activity;
import android.content.Intent;

import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helpers of the personal-centre tests: a logged-in seeded user, screens started as the app starts them. */
final class MineKit {
    static final String PHONE = "13800138000";

    private MineKit() {
    }

    /** Server back to its seed; the seeded user logged in (current and main user), as the log-in screen stores it. */
    static StandIn login() throws Exception {
        StandIn s = HomeKit.fresh();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        JsonObject row = s.store.first("users", "phone", PHONE).deepCopy();
        row.addProperty("token", s.login(row));
        sp.setUserInfo(s.gson.fromJson(row, User.class));
        sp.setMainUser(s.gson.fromJson(row, User.class));
        return s;
    }

    /** A second registered user, 张丽 13700137000 (the family member of the family tests). */
    static JsonObject member(StandIn s) {
        JsonObject m = new JsonObject();
        m.addProperty("name", "张丽");
        m.addProperty("phone", "13700137000");
        return s.store.insert("users", m);
    }

    /** Runs go (a goIntent call on the given host activity) and starts the activity it asked for. */
    static <T extends Activity> T start(Class<T> cls, java.util.function.Consumer<Activity> go) {
        return HomeKit.start(cls, go);
    }

    /** The next activity from's code started, which must be a cls. */
    static Intent next(Activity from, Class<? extends Activity> cls) {
        return HomeKit.next(from, cls);
    }

    /** The next activity from's code started, which must be a cls; created, started and resumed. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        return HomeKit.started(from, cls);
    }

    /** Runs the main looper (its clock too) until cond holds (the stand-in answers on its own threads). */
    static void until(BooleanSupplier cond) throws InterruptedException {
        HomeKit.until(cond);
    }
}
