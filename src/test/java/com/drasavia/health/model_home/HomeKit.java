package com.drasavia.health.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.base.bean.User;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers of the launch and home tests: settings as a returning user has them, screens started as the app
 *  starts them and destroyed after each test (the home screen registers with the static EventBus). */
public final class HomeKit {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private HomeKit() {
    }

    static SPreferencesUtil sp() {
        return SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Server back to its seed and no settings: a first run. */
    public static StandIn fresh() throws Exception {
        // an earlier test's screens would still answer the static EventBus
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object o : new ArrayList<>(subscribers.keySet())) EventBus.getDefault().unregister(o);
        STARTED.clear();
        StandIn s = StandIn.get();
        s.reset();
        System.setProperty("server.url", s.url); // back from nowhere()
        sp().removeAllKey();
        return s;
    }

    /** A returning user: consent given, guide seen, the seeded user (pid 1001) logged in as the log-in screen stores it. */
    public static StandIn login() throws Exception {
        StandIn s = fresh();
        sp().saveParam(SpKey.USER_AGREE_AGREEMENT, true);
        sp().saveParam(SpKey.FIRST_START_APP, false);
        sp().saveParam(SpKey.FIRST_SHOW_GUIVIEW, true);
        JsonObject row = s.store.byPid("users", 1001).deepCopy();
        row.addProperty("token", s.login(row));
        sp().setUserInfo(s.gson.fromJson(row, User.class));
        sp().setMainUser(s.gson.fromJson(row, User.class));
        return s;
    }

    /** A server address where nothing answers, as without a network: a port the system gave out and took back. */
    public static String nowhere() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs go (a goIntent call on a host activity) and starts the activity it asked for. */
    public static <T extends Activity> T start(Class<T> cls, Consumer<Activity> go) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(host);
        return started(host, cls);
    }

    /** The next activity from started, which must be a cls; created, started, resumed and shown. */
    public static <T extends Activity> T started(Activity from, Class<T> cls) {
        return show(cls, next(from, cls));
    }

    public static <T extends Activity> T show(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        STARTED.add(c);
        return c.setup().visible().get();
    }

    /** The next activity from started, which must be a cls. */
    public static Intent next(Activity from, Class<? extends Activity> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return next;
    }

    /** Runs the main looper (its clock too) until cond holds (the stand-in answers on its own threads). */
    public static void until(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Each shown row of rv is as wide as the list (the row's root keeps its layout_width). */
    public static void rowsSpan(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertEquals(rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight(), rv.getChildAt(i).getWidth());
        }
    }

    /** Destroys what the test started, once the stand-in's replies still on their way have reached it. */
    public static void close() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (ActivityController<?> c : STARTED) {
            if (!c.get().isDestroyed()) c.destroy();
        }
        STARTED.clear();
    }
}
