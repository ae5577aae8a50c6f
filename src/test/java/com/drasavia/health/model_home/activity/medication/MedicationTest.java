package com.drasavia.health.model_home.activity.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The medication plan (current and history lists, use records), adding and editing a plan, drug pickers and scan. */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest {
    private static final long PID = 1001;
    private StandIn server;

    @Before
    public void logIn() throws Exception {
        server = StandIn.get();
        server.reset();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.removeAllKey();
        JsonObject u = server.store.byPid("users", PID).deepCopy();
        u.addProperty("token", server.login(u));
        sp.setUserInfo(server.gson.fromJson(u, com.drasavia.health.base.bean.User.class));
    }

    @Test
    public void planListsCurrentDrugsAndTheirUseRecords() throws Exception {
        MedicationPlanActivity plan = start(MedicationPlanActivity.class, h -> MedicationPlanActivity.goIntent(h, PID));
        RecyclerView rv = plan.findViewById(R.id.recyclerview);
        until(() -> rows(rv) == 1);
        assertEquals("达比加群酯胶囊", text(rv.getChildAt(0), R.id.tv_drug_name));
        assertEquals("日期：01/05", text(rv.getChildAt(0), R.id.tv_drug_time));

        rv.getChildAt(0).performClick();
        until(() -> rows(rv) == 1 && rv.getChildAt(0).findViewById(R.id.tv_update_principal) != null);
        assertEquals("李华医生更新", text(rv.getChildAt(0), R.id.tv_update_principal));
        assertEquals("饭后服用", text(rv.getChildAt(0), R.id.tv_remarks));
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> cls, java.util.function.Consumer<Activity> go) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        go.accept(host);
        return started(host, cls);
    }

    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(cls, next).setup().visible().get();
    }

    private static void until(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getChildCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
