package com.drasavia.health.model_mine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drasavia.health.base.bean.User;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers of the personal-centre tests: a logged-in seeded user, screens started as the app starts them. */
final class MineKit {
    static final String PHONE = "13800138000";

    private MineKit() {
    }

    /** Server back to its seed; the seeded user logged in (current and main user), as the log-in screen stores it. */
    static StandIn login() throws Exception {
        StandIn s = StandIn.get();
        s.reset();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.removeAllKey();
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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(host);
        return started(host, cls);
    }

    /** The next activity from's code started, which must be a cls. */
    static Intent next(Activity from, Class<? extends Activity> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return next;
    }

    /** The next activity from's code started, which must be a cls; created, started and resumed. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().visible().get();
    }

    /** Runs the main looper (its clock too) until cond holds (the stand-in answers on its own threads). */
    static void until(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
