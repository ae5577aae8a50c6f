/*
 * Exercises the health advice screen, the advice editor and the advice history against the StandIn
 * server, with a fresh login for each test in setUp. save drives the editor, open waits for the
 * advice text to load, and form inserts filled type-1 forms straight into timeSeries. The diet
 * rows are judged from the newest form of each subType, so inserted forms must exist before open.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.start;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.activity.HeartKit.text;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.InputHealthSuggestActivity;
import com.drasavia.health.server.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Health advice: the doctor's text, the current advice with its diet rows, and past advice, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HealthSuggestActivityTest {
    /**
     * This is set by setUp before every test; form writes through it, so form works only inside a
     * test.
     */
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = HomeKit.login();
    }

    private HealthSuggestActivity open() throws Exception {
        // The wait ends once tv_basic holds any text, which means the advice has loaded.
        HealthSuggestActivity a = start(HealthSuggestActivity.class, h -> HealthSuggestActivity.goIntent(h, 1001));
        until(() -> !text(a, R.id.tv_basic).isEmpty());
        return a;
    }

    /** The doctor's advice editor (as the AF tabs start it) with text typed and sent. */
    private static InputHealthSuggestActivity save(long patientPid, String text) {
        // 2001 and the empty last argument are passed as given, and only the patient pid varies
        // between tests. After bt_up the editor finishes when the server accepts, and it stays
        // open with a toast when the server refuses.
        InputHealthSuggestActivity in = start(InputHealthSuggestActivity.class,
                h -> InputHealthSuggestActivity.goIntent(h, 2001, patientPid, ""));
        ((EditText) in.findViewById(R.id.et_text)).setText(text);
        in.findViewById(R.id.bt_up).performClick();
        return in;
    }

    private static String row(HealthSuggestActivity a, int row) {
        // Each diet row is a container whose tv_right child holds its state text, so the row id
        // scopes the lookup.
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_right)).getText().toString();
    }

    @Test
    public void savedAdviceShowsAndThePreviousMovesToTheHistory() throws Exception {
        InputHealthSuggestActivity in = save(1001, "减少夜间加餐，晚饭后散步20分钟。");
        // Waiting for the editor to finish ensures the server has stored the advice before the
        // screen reads it.
        until(in::isFinishing);

        HealthSuggestActivity a = open();
        assertEquals("减少夜间加餐，晚饭后散步20分钟。", text(a, R.id.tv_basic));
        assertTrue(text(a, R.id.tv_sports).startsWith("每周至少5天"));
        assertTrue(text(a, R.id.tv_attention).startsWith("出现牙龈出血"));

        a.findViewById(R.id.tv_history_suggest).performClick();
        HealthSuggestHistoryActivity history = started(a, HealthSuggestHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        // The history shows two earlier pieces of advice, newest first, and not the one just
        // saved.
        until(() -> rv.getChildCount() == 2);
        HomeKit.rowsSpan(rv);
        assertEquals("11-15", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("规律服用抗凝药，每月复查凝血指标。", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("控制心率，注意休息，避免浓茶咖啡。", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aRowWithoutItsFormOpensTheEntryForm() throws Exception {
        HealthSuggestActivity a = open();
        // 体重未录入；血压 128/82 已录入且正常
        assertEquals(a.getString(R.string.click_to_enter_relevant_data), row(a, R.id.rl1));
        assertEquals(a.getString(R.string.no_need), row(a, R.id.rl3));
        // A row whose form is entered and normal has no click listener, unlike the rows that still
        // need data.
        assertFalse(a.findViewById(R.id.rl3).hasOnClickListeners());
        assertEquals(a.getString(R.string.click_to_improve_the_merger), row(a, R.id.rl5));

        a.findViewById(R.id.rl1).performClick();
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(EntryFormActivity.class.getName(), form.getComponent().getClassName());
        // The extras are strings, not ints: type "1" and subType "7" for the first row, and
        // subType "1" for the fifth.
        assertEquals("1", form.getStringExtra("type"));
        assertEquals("7", form.getStringExtra("subType"));
        a.findViewById(R.id.rl5).performClick();
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("subType"));
    }

    @Test
    public void dietRowsFollowTheNewestForms() throws Exception {
        form(7, "2026-12-05 08:00", "170", "80");        // BMI 27.7
        form(6, "2026-12-06 08:00", "120", "80");
        form(6, "2026-12-06 08:00", "152", "88");        // 收缩压偏高：同一分钟内后录入，新于种子里的 128/82
        form(1, "2026-12-06 09:00", "1", "0");          // 有高血压，无糖尿病
        form(12, "2026-12-06 10:00", "150", "9", "48");  // 肌酐清除率 48
        HealthSuggestActivity a = open();
        String need = a.getString(R.string.need), noNeed = a.getString(R.string.no_need);
        assertEquals(need, row(a, R.id.rl1));
        assertEquals(noNeed, row(a, R.id.rl2));   // 血脂：总胆固醇 4.8
        assertEquals(need, row(a, R.id.rl3));
        assertEquals(noNeed, row(a, R.id.rl4));
        assertEquals(need, row(a, R.id.rl5));
        for (int id : new int[]{R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5}) {
            assertFalse(a.findViewById(id).hasOnClickListeners());
        }
    }

    /** A filled form of type 1 as the records routes keep it: question1.. in order. */
    private void form(int subType, String entryTime, String... values) {
        JsonObject row = new JsonObject();
        row.addProperty("patientPid", 1001);
        row.addProperty("type", 1);
        row.addProperty("subType", subType);
        // The minute-precision entry time gains ":00" seconds to fill createTime.
        row.addProperty("createTime", entryTime + ":00");
        JsonArray answers = new JsonArray();
        // The values become question1, question2 and so on in argument order, so callers must pass
        // them in the form's question order.
        for (int i = 0; i < values.length; i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("questionKey", "question" + (i + 1));
            answer.addProperty("questionValue", values[i]);
            answers.add(answer);
        }
        row.add("answers", answers);
        server.store.insert("timeSeries", row);
    }

    @Test
    public void adviceForAnUnknownPatientIsRefusedAndNoHistoryShowsItsHint() throws Exception {
        InputHealthSuggestActivity in = save(424242, "多喝水");
        // 424242 is not a seeded patient, so the server's refusal reaches the user as this toast
        // and the editor does not finish.
        until(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(in.isFinishing());

        // Emptying the history table makes the list load nothing, and the loading frame then shows
        // the no-history hint.
        server.store.rows("healthAdviceHistory").clear();
        HealthSuggestHistoryActivity history = start(HealthSuggestHistoryActivity.class,
                h -> HealthSuggestHistoryActivity.goIntent(h, 1001));
        View loading = history.findViewById(R.id.loadingframelayout);
        until(() -> loading.getVisibility() == View.VISIBLE);
        assertEquals(history.getString(R.string.no_historical_health_advice),
                ((TextView) loading.findViewById(R.id.loading_tv)).getText().toString());
    }
}
