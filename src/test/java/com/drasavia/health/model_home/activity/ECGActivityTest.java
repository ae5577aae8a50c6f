/*
 * Checks the three landscape chart screens against rows the test inserts into the StandIn store.
 * form builds a type-1 timeSeries form dated one day back, which a ppg row can link to, and each
 * test opens one screen for user 1001 and waits until the newest reading shows. The shared
 * YESTERDAY string is both inserted and expected on screen.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.activity.HeartKit.text;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.model_home.activity.horizontalScreen.AFRiskActivity;
import com.drasavia.health.model_home.activity.horizontalScreen.BloodPressureActivity;
import com.drasavia.health.model_home.activity.horizontalScreen.ECGActivity;
import com.drasavia.health.server.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The landscape charts: the last week's short-ECG, blood-pressure and PPG readings from the user's forms, the newest shown. */
@RunWith(RobolectricTestRunner.class)
public class ECGActivityTest {

    /**
     * This is computed once when the class loads, to the minute, 86,400,000 ms (24 hours) earlier.
     * The inserted and expected values are the same string, so a minute boundary during the run
     * can't split them.
     */
    private static final String YESTERDAY =
            new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 86_400_000L));

    /** A type-1 form of this subType filled yesterday, with the given question keys and values. */
    private static JsonObject form(StandIn s, int subType, String... keysAndValues) {
        JsonObject form = new JsonObject();
        form.addProperty("patientPid", 1001);
        form.addProperty("type", 1);
        form.addProperty("subType", subType);
        JsonArray answers = new JsonArray();
        // Starting at -2 adds an extra first answer, entryTime set to YESTERDAY, before the pairs.
        // Six arguments give i = -2, 0, 2, 4 and so four answers, while an odd count indexes past
        // the end at keysAndValues[i + 1].
        for (int i = -2; i < keysAndValues.length; i += 2) {
            JsonObject a = new JsonObject();
            a.addProperty("questionKey", i < 0 ? "entryTime" : keysAndValues[i]);
            a.addProperty("questionValue", i < 0 ? YESTERDAY : keysAndValues[i + 1]);
            answers.add(a);
        }
        form.add("answers", answers);
        // The stored row is returned so that callers can read its pid.
        return s.store.insert("timeSeries", form);
    }

    @Test
    public void showsTheLastWeekWithThePpgResult() throws Exception {
        StandIn s = login();
        JsonObject form = form(s, 5, "question2", "80", "question3", "110", "question4", "62");
        JsonObject ppg = new JsonObject();
        ppg.addProperty("userPid", 1001);
        // The ppg row points at the form through shortRangePid, and with type 4 the screen is
        // expected to show suspected atrial fibrillation.
        ppg.add("shortRangePid", form.get("pid"));
        ppg.addProperty("type", 4);
        s.store.insert("ppg", ppg);

        ECGActivity a = HomeKit.start(ECGActivity.class, c -> ECGActivity.goIntent(c, 1001L));
        until(() -> text(a, R.id.result).equals(a.getString(R.string.suspected_atrial_fibrillation)));
        assertEquals(YESTERDAY, text(a, R.id.tv_time));
        // The form's question2 shows in score_3 and question3 in score_1, so the question order
        // does not follow the view numbering.
        assertEquals("80", text(a, R.id.tv_ecg_score_3));
        assertEquals("110", text(a, R.id.tv_ecg_score_1));
    }

    @Test
    public void bloodPressureShowsTheWeeksNewestReading() throws Exception {
        StandIn s = login();
        form(s, 6, "question1", "125", "question2", "85");
        BloodPressureActivity a = HomeKit.start(BloodPressureActivity.class, c -> BloodPressureActivity.goIntent(c, 1001L));
        until(() -> text(a, R.id.tv_score_1).equals("125mmHg"));
        assertEquals(YESTERDAY, text(a, R.id.tv_time));
        assertEquals("85mmHg", text(a, R.id.tv_score_2));
    }

    @Test
    public void afRiskShowsTheWeeksNewestPpgDay() throws Exception {
        StandIn s = login();
        JsonObject day = new JsonObject();
        day.addProperty("userPid", 1001);
        // PPG day rows carry only the date, the first ten characters of YESTERDAY.
        day.addProperty("dateTime", YESTERDAY.substring(0, 10));
        day.addProperty("suspectedAtrialFibrillationNumber", 3);
        day.addProperty("noAbnormalitiesNumber", 20);
        s.store.insert("hiresearch", day);
        AFRiskActivity a = HomeKit.start(AFRiskActivity.class, c -> AFRiskActivity.goIntent(c, 1001L));
        until(() -> text(a, R.id.tv_time).equals(YESTERDAY.substring(0, 10)));
        assertEquals("3", text(a, R.id.tv_ecg_score_1));
        assertEquals("20", text(a, R.id.tv_ecg_score_0));
    }
}
