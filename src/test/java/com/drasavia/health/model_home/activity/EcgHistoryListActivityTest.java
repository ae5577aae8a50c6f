/*
 * Checks the ECG history list and its detail screen against the seeded recordings of user 1001.
 * The list is opened through the companion object's goIntent. Rows are read by view id, and a row
 * tap is followed into EcgDiagramActivity, whose expand button shows the full interpretation. The
 * second test inserts extra recordings to check that a second page is appended below the first,
 * with each row placed by its record time.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.activity.HeartKit.text;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.server.StandIn;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ECG history lists the user's recordings, newest first; a row opens its detail with the stored interpretation. */
@RunWith(RobolectricTestRunner.class)
public class EcgHistoryListActivityTest {

    @Test
    public void rowOpensTheDetailWithItsInterpretation() throws Exception {
        StandIn s = login();
        // The full interpretation of seeded recording 9501, which the detail screen shows first
        // cut short and then whole.
        String interpret = s.store.byPid("ecgDiagrams", 9501).get("interpret").getAsString();
        EcgHistoryListActivity list = HomeKit.start(EcgHistoryListActivity.class,
                c -> EcgHistoryListActivity.Companion.goIntent(c, 1001L));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The user has two seeded recordings, so two rows means the list has loaded.
        until(() -> rv.getChildCount() == 2);
        // Each row must span the list's inner width.
        HomeKit.rowsSpan(rv);
        assertEquals("房颤", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-01-02 09:15:00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        rv.getChildAt(0).performClick();
        EcgDiagramActivity detail = started(list, EcgDiagramActivity.class);
        until(() -> text(detail, R.id.tvEcgProblem).equals("房颤"));
        // The summary shows the first 25 characters of the interpretation, prefixed and followed
        // by an ellipsis.
        assertEquals("解读：" + interpret.substring(0, 25) + "...", text(detail, R.id.tvEcgExplain));
        assertEquals("平均心率 96次/分", text(detail, R.id.tvEcgAvgHr));

        detail.findViewById(R.id.tvExpand).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opened by the expand button holds the whole interpretation, uncut.
        assertEquals(interpret, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theSecondPageIsAddedAfterTheFirstWithEveryRowInItsPlace() throws Exception {
        StandIn s = login();
        // 21 recordings on consecutive days 1 to 21, all with predictResult 0.
        for (int day = 1; day <= 21; day++) {
            JsonObject ecg = new JsonObject();
            ecg.addProperty("userPid", 1001);
            ecg.addProperty("predictResult", 0);
            ecg.addProperty("recordTime", String.format("2026-02-%02d 08:00:00", day));
            s.store.insert("ecgDiagrams", ecg);
        }
        EcgHistoryListActivity list = HomeKit.start(EcgHistoryListActivity.class,
                c -> EcgHistoryListActivity.Companion.goIntent(c, 1001L));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // The first page stops at 20 rows, so one more page remains.
        until(() -> rv.getAdapter().getItemCount() == 20);
        // Returns true only while paging is still on, and it also starts the second page's load.
        assertTrue(((SmartRefreshLayout) list.findViewById(R.id.refresh)).autoLoadMore());
        // 23 rows: the 21 inserted plus the user's 2 seeded recordings.
        until(() -> rv.getAdapter().getItemCount() == 23);
        rv.scrollToPosition(0);
        // Waits for the layout pass after scrolling, so the child views match the top positions.
        until(() -> !rv.isLayoutRequested());
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Newest first: adapter position p shows day 21 − p, so position 0 shows day 21 and
            // position 5 shows day 16. Only the rows on screen are checked.
            int day = 21 - rv.getChildAdapterPosition(rv.getChildAt(i));
            assertEquals(String.format("2026-02-%02d 08:00:00", day), ((TextView) rv.getChildAt(i).findViewById(R.id.tv_time)).getText().toString());
        }
    }
}
