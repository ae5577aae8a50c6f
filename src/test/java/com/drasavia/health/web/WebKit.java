package com.drasavia.health.web;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.drasavia.health.base.bean.User;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Test helpers of the web-page tests: the seeded user (pid 1001) logged in, screens started as the app starts them. */
final class WebKit {
    private WebKit() {
    }

    static StandIn login() throws Exception {
        StandIn s = StandIn.get();
        s.reset();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.removeAllKey();
        JsonObject row = s.store.byPid("users", 1001).deepCopy();
        row.addProperty("token", s.login(row));
        sp.setUserInfo(s.gson.fromJson(row, User.class));
        sp.setMainUser(s.gson.fromJson(row, User.class));
        return s;
    }

    /** Runs go (a goIntent call on a host activity) and starts the activity it asked for. */
    static <T extends Activity> T start(Class<T> cls, Consumer<Activity> go) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(host);
        return started(host, cls);
    }

    /** The intent from's code started last, which must be for cls. */
    static Intent next(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return next;
    }

    /** The activity from's code started last, which must be a cls; created, resumed and laid out. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().visible().get();
    }

    /** The platform WebView under an X5 WebView (the X5 core isn't there, so the SDK runs the system one). */
    static ShadowWebView web(Activity a, int id) {
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(id)).getView());
    }

    /** Runs the main looper until cond holds (the stand-in answers on its own threads). */
    static void until(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
