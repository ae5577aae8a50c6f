/*
 * Opens the older heart-rate screen after login and waits until the seeded newest day shows. It
 * then checks the first and latest suspected AF days and that "more" starts the AF risk chart for
 * patient 1001.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.activity.HeartKit.text;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.model_home.activity.horizontalScreen.AFRiskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older heart-rate screen: the newest day and the first and latest suspected AF days; "more" opens the AF risk chart. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMonitorActivityTest {

    @Test
    public void showsSuspectedAfDaysAndMoreOpensTheRiskChart() throws Exception {
        login();
        // goIntent is passed as a method reference because it takes only the context, unlike the
        // screens that take a patient pid.
        HeartRateMonitorActivity a = HomeKit.start(HeartRateMonitorActivity.class, HeartRateMonitorActivity::goIntent);
        until(() -> text(a, R.id.tv_risk_time_1).equals("2026-01-02"));
        assertEquals("2025-12-24", text(a, R.id.tv_first_suspect_af_time));
        assertEquals("2026-01-01", text(a, R.id.tv_last_suspect_af_time));

        a.findViewById(R.id.tv_task_more).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AFRiskActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of matching.
        assertEquals(1001L, next.getLongExtra("patientPid", -1));
    }
}
