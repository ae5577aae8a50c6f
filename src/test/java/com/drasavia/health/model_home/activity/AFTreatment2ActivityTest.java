package com.drasavia.health.model_home.activity;

import com.drasavia.health.model_home.HomeKit;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.drasavia.health.R;
import com.drasavia.health.model_home.activity.horizontalScreen.AFRiskActivity;
import com.drasavia.health.model_home.fragment.AFTAFragment;
import com.drasavia.health.model_home.fragment.AFTBFragment;
import com.drasavia.health.model_home.fragment.AFTCFragment;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.view.badgeview.MathUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.drasavia.health.model_home.activity.AddDrugsActivityTest.PID;
import static com.drasavia.health.model_home.activity.AddDrugsActivityTest.asked;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AF management tabs, started as the home screen's grid does, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AFTreatment2ActivityTest {
    /**
     * The application context, used only to read the string resources that the screen's texts are
     * compared against.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIn server;

    @Before
    public void setUp() throws Exception {
        server = HomeKit.login();
    }

    private AFTreatment2Activity open(int page) {
        // A plain host activity is needed because goIntent starts the screen from another
        // activity; its recorded intent then builds the real screen with the same extras.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AFTreatment2Activity.goIntent(host, PID, page);
        return Robolectric.buildActivity(AFTreatment2Activity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The tab's view (tabs share ids, so look inside the tab). */
    private static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        // Only attached fragments are searched, and requireView throws if the matched fragment has
        // no view yet. A missing tab fails with its class name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.requireView();
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Taps a link of the tab; the activity it starts. */
    private static Intent tap(Activity a, View tab, int id) {
        tab.findViewById(id).performClick();
        // Returns null if the tap started nothing, so callers fail on the next read rather than
        // here.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertForm(Intent form, String type, String subType) {
        assertEquals(EntryFormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(type, form.getStringExtra("type"));
        assertEquals(subType, form.getStringExtra("subType"));
    }

    /** A form the user filled, as the records routes keep it. */
    private void form(int type, int subType, String time, String... answers) {
        JsonObject row = new JsonObject();
        row.addProperty("patientPid", PID);
        row.addProperty("type", type);
        row.addProperty("subType", subType);
        row.addProperty("createTime", time + ":00");
        JsonArray list = new JsonArray();
        // Prepending entryTime keeps the array in pairs, so the loop below can step by two; an odd
        // number of answers would read one past its end.
        String[] all = new String[answers.length + 2];
        all[0] = "entryTime";
        all[1] = time;
        System.arraycopy(answers, 0, all, 2, answers.length);
        for (int i = 0; i < all.length; i += 2) {
            JsonObject a = new JsonObject();
            a.addProperty("questionKey", all[i]);
            a.addProperty("questionValue", all[i + 1]);
            list.add(a);
        }
        row.add("answers", list);
        server.store.insert("timeSeries", row);
    }

    @Test
    public void savingAnticoagulantsChangesTabA() throws Exception {
        AFTreatment2Activity a = open(0);
        View tabA = tab(a, AFTAFragment.class);
        until(() -> asked(server, "user/selectAnticoagulants") && ShadowDialog.getLatestDialog() != null
                && !text(tabA, R.id.tv_drugs).isEmpty());
        assertEquals(app.getString(R.string.no), text(tabA, R.id.tv_drugs));
        assertEquals(View.GONE, tabA.findViewById(R.id.ll_1_0_0).getVisibility());

        // no drug yet: asked once whether to choose one
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.afa_tips12), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Confirming the prompt starts the questionnaire from the AF screen, and
        // AddDrugsActivityTest.open builds it from that recorded intent.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddDrugsActivity drugs = AddDrugsActivityTest.open(a);
        until(() -> asked(server, "user/selectAnticoagulants"));
        drugs.findViewById(R.id.tv_option2).performClick();
        // Options 2 and 4 come back on tab A as warfarin followed by rivaroxaban in the drug line.
        drugs.findViewById(R.id.tv_option4).performClick();
        drugs.findViewById(R.id.bt_up).performClick();
        until(drugs::isFinishing);

        until(() -> text(tabA, R.id.tv_drugs).equals(app.getString(R.string.warfarin) + app.getString(R.string.rivaroxaban))
                && tabA.findViewById(R.id.ll_1_0_0).getVisibility() == View.VISIBLE // the rows come with the tab's next reply
                && tabA.findViewById(R.id.ll_1_0_3).getVisibility() == View.VISIBLE);

        // the prompt is not shown again, even with no drug
        server.store.rows("anticoagulants").clear();
        // Clearing the stored drugs, the dialog record and the request log makes the reopened
        // screen meet the same empty state as the first visit, so any prompt it shows would be
        // seen.
        ShadowDialog.reset();
        server.requests.clear();
        View again = tab(open(0), AFTAFragment.class);
        until(() -> text(again, R.id.tv_drugs).equals(app.getString(R.string.no)));
        assertEquals(app.getString(R.string.no), text(again, R.id.tv_drugs));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog));
    }

    @Test
    public void eachTabShowsItsReadingsAndItsLinksStartTheForms() throws Exception {
        JsonObject drugs = new JsonObject();
        drugs.addProperty("patientPid", PID);
        drugs.addProperty("question2", 1);
        drugs.addProperty("question3", 1);
        server.store.insert("anticoagulants", drugs);
        form(1, 16, "2026-11-01 08:00", "question4", "1.8");
        form(1, 16, "2026-11-11 08:00", "question4", "3.4");
        // Two INR readings share a minute; the one inserted later must win, so tab A shows 2.6 and
        // not 3.4.
        form(1, 16, "2026-11-11 08:00", "question4", "2.6"); // the same minute, entered last: the latest
        form(1, 7, "2026-11-20 08:00", "question1", "170", "question2", "72.5");
        form(1, 12, "2026-11-22 08:00", "question1", "90");
        form(1, 14, "2026-11-23 08:00", "question1", "35");
        form(1, 6, "2026-12-10 08:00", "question1", "150", "question2", "95");
        form(1, 1, "2026-11-24 08:00", "question1", "1", "question2", "1", "question3", "0");
        form(1, 2, "2026-11-25 08:00", "question1", "1", "question4", "1", "question4Date", "2025-06-01");
        form(1, 23, "2026-11-26 08:00", "question1", "2");

        AFTreatment2Activity a = open(0);
        View tabA = tab(a, AFTAFragment.class);
        // Tab A fills from several replies, so the wait covers the clearance, TTR and weight
        // fields before any assertions.
        until(() -> text(tabA, R.id.tv_score_body_cockcroft).length() > 0 && text(tabA, R.id.tv_score_body_ttr3).length() > 0
                && text(tabA, R.id.tv_score_body_weight).length() > 0);
        assertEquals(app.getString(R.string.warfarin) + app.getString(R.string.dabigatran), text(tabA, R.id.tv_drugs));
        assertEquals("2.6", text(tabA, R.id.tv_score_body_ttr2));
        // The TTR is formatted with the app's own MathUtil, so the comparison does not depend on
        // how the screen rounds.
        assertEquals(MathUtil.toTwoDecimalPlaces(100.0 * 7 / 11) + "%", text(tabA, R.id.tv_score_body_ttr3)); // 1.8 → 3.4 → 2.6
        assertEquals("72.5Kg", text(tabA, R.id.tv_score_body_weight));
        assertEquals("72.9", text(tabA, R.id.tv_score_body_cockcroft));
        assertForm(tap(a, tabA, R.id.tv_null_weight), "1", "7");
        // The missing-liver link opens a different form family, type 4 subType 404, unlike the
        // type 1 links elsewhere.
        assertForm(tap(a, tabA, R.id.tv_null_liver), "4", "404");

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        View tabB = tab(a, AFTBFragment.class);
        until(() -> !text(tabB, R.id.tv_score_surgery_1).isEmpty() // the row shows before the reply fills it
                && text(tabB, R.id.tv_look_entry_symptom_suggest).startsWith("II"));
        // The surgery date comes from the question4Date answer of the subType 2 form.
        assertEquals("2025-06-01", text(tabB, R.id.tv_score_surgery_1));
        assertEquals(View.GONE, tabB.findViewById(R.id.ll_surgery_2).getVisibility());
        assertForm(tap(a, tabB, R.id.tv_symptom_suggest), "1", "23");
        assertForm(tap(a, tabB, R.id.tv_update_drugs), "1", "2");
        assertEquals(AFRiskActivity.class.getName(), tap(a, tabB, R.id.tv_risk_more).getComponent().getClassName());

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        View tabC = tab(a, AFTCFragment.class);
        until(() -> text(tabC, R.id.tv_factors).length() > 0 && text(tabC, R.id.tv_value_sbp).length() > 0
                && text(tabC, R.id.tv_score_body_echocardiography).length() > 0);
        assertEquals("高血压、糖尿病", text(tabC, R.id.tv_factors));
        assertEquals("150", text(tabC, R.id.tv_value_sbp));
        assertEquals("35%", text(tabC, R.id.tv_score_body_echocardiography));
        // An ejection value of 35% shows the echocardiography reminder.
        assertEquals(View.VISIBLE, tabC.findViewById(R.id.tv_remind_echocardiography).getVisibility());
        assertForm(tap(a, tabC, R.id.tv_up_entry_diabetes), "1", "1");
        assertForm(tap(a, tabC, R.id.tv_up_entry_dizziness), "1", "6");
        // Tab C's data includes the merger-situation route, so the test confirms that request was
        // made.
        assertTrue(asked(server, "user/getLatestMergerSituationToApp"));
    }

    /** Every Child-Pugh item at +3 gives 15, the top band's advice. */
    @Test
    public void theHighestLiverScoreGetsTheTopBandsAdvice() throws Exception {
        JsonObject drugs = new JsonObject();
        drugs.addProperty("patientPid", PID);
        drugs.addProperty("question3", 1);
        server.store.insert("anticoagulants", drugs);
        // Seeds forms 11, 16 and 4/404 so that every Child-Pugh item the tab scores is present,
        // with answers chosen to score +3 each.
        form(1, 11, "2026-11-23 08:00", "question1", "60", "question2", "2.5");
        form(1, 16, "2026-11-23 08:00", "question4", "3");
        form(4, 404, "2026-11-24 08:00", "question1", "2", "question2", "2");
        View tabA = tab(open(0), AFTAFragment.class);
        // The fifth item reading "+3" is the last one filled, so waiting on it means the total and
        // its advice are ready.
        until(() -> text(tabA, R.id.tv_score_liver_5).equals("+3"));
        assertEquals(app.getString(R.string.afa_tips9), text(tabA, R.id.tv_remind_liver));
    }
}
