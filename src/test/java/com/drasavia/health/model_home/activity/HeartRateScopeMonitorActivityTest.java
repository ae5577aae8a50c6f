/*
 * Tests the heart-rate dashboard, which shows one seven-day range at a time. It opens on the week
 * of the newest seeded readings, and previous and next move one week, crossing a year boundary.
 * The store is changed between clicks so the ECG section can be seen to hide and come back. bars
 * reads the entry count of the chart's first data set.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.activity.HeartKit.text;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.server.StandIn;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heart-rate dashboard: the week of the latest readings, then previous (no ECG) and next across the new year; the no-ECG link. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateScopeMonitorActivityTest {

    private static int bars(HeartRateScopeMonitorActivity a) {
        // There is one entry per day with data, which is two for each week tested here.
        return ((BarChart) a.findViewById(R.id.barchat_risk)).getData().getDataSetByIndex(0).getEntryCount();
    }

    @Test
    public void showsTheWeekAndNextCrossesTheYear() throws Exception {
        StandIn s = login();
        HeartRateScopeMonitorActivity a = HomeKit.start(HeartRateScopeMonitorActivity.class,
                c -> HeartRateScopeMonitorActivity.Companion.goIntent(c));
        // the seeded readings of 2026-01-01 and 2026-01-02: the week 2025-12-28 ~ 2026-01-03
        until(() -> text(a, R.id.selectedDate).equals("2025-12-28 ~ 2026-01-03") && text(a, R.id.tv_risk_time_1).equals("2026-01-02")
                && text(a, R.id.tv_ecg_diagram_time).equals("2026/01/02 09:15"));
        assertEquals(2, bars(a));

        // The row is removed before the click so that loading the previous week finds no ECG
        // recording and the section hides.
        s.store.remove("ecgDiagrams", 9502); // the previous week then has no ECG recording
        a.findViewById(R.id.previousDate).performClick();
        until(() -> text(a, R.id.tv_risk_time_1).equals("2025-12-24") && a.findViewById(R.id.ll_ecg_diagram).getVisibility() == View.GONE);
        assertEquals("2025-12-21 ~ 2025-12-27", text(a, R.id.selectedDate));
        assertEquals(2, bars(a));
        assertTrue(a.findViewById(R.id.nextDate).isEnabled());

        a.findViewById(R.id.nextDate).performClick();
        until(() -> text(a, R.id.tv_risk_time_1).equals("2026-01-02") && a.findViewById(R.id.ll_ecg_diagram).getVisibility() == View.VISIBLE);
        assertEquals("2025-12-28 ~ 2026-01-03", text(a, R.id.selectedDate));
        // The second bar is the newest seeded day, and its first stacked value must equal that
        // day's noAbnormalitiesNumber from hiresearch.
        assertEquals(s.store.where("hiresearch", "dateTime", "2026-01-02").get(0).get("noAbnormalitiesNumber").getAsInt(),
                (int) ((BarChart) a.findViewById(R.id.barchat_risk)).getData().getDataSetByIndex(0).getEntryForIndex(1).getYVals()[0]);
    }

    @Test
    public void withNoEcgReadingsTheScreeningLinkOpensItsPage() throws Exception {
        StandIn s = login();
        // Clearing timeSeries removes every short ECG reading, which is the case where the
        // screening link shows.
        s.store.rows("timeSeries").clear(); // no short ECG readings
        HeartRateScopeMonitorActivity a = HomeKit.start(HeartRateScopeMonitorActivity.class,
                c -> HeartRateScopeMonitorActivity.Companion.goIntent(c));
        until(() -> text(a, R.id.tv_risk_time_1).equals("2026-01-02"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_h5_ecg).getVisibility());
        a.findViewById(R.id.tv_h5_ecg).performClick();
        assertEquals(a.getString(R.string.cardiac_health_risk_screening), HomeKit.next(a, ShowH5Activity.class).getStringExtra("title"));
    }

    @Test
    public void refreshRecordsAResyncRequest() throws Exception {
        StandIn s = login();
        HeartRateScopeMonitorActivity a = HomeKit.start(HeartRateScopeMonitorActivity.class,
                c -> HeartRateScopeMonitorActivity.Companion.goIntent(c));
        a.findViewById(R.id.bar_tv_right).performClick();
        // Refresh writes a request to the server, so the test waits for the ppgResync row and
        // checks that it belongs to user 1001.
        until(() -> !s.store.rows("ppgResync").isEmpty());
        assertEquals(1001, s.store.rows("ppgResync").get(0).get("userPid").getAsLong());
    }
}
