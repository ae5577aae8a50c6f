/*
 * Opens the ECG history for user 1001 and checks the first row against the seeded recording. It
 * then follows that row into EcgDiagramActivity, where the interpretation is cut short and the
 * expand button shows it in full in a dialog.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.activity.HeartKit.text;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.server.StandIn;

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
        // The full interpretation is taken from seeded row 9501, the recording that the first list
        // row is expected to show.
        String interpret = s.store.byPid("ecgDiagrams", 9501).get("interpret").getAsString();
        EcgHistoryListActivity list = HomeKit.start(EcgHistoryListActivity.class,
                c -> EcgHistoryListActivity.Companion.goIntent(c, 1001L));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Two child views means both seeded recordings are laid out, and child 0 is the newest.
        until(() -> rv.getChildCount() == 2);
        HomeKit.rowsSpan(rv);
        assertEquals("房颤", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-01-02 09:15:00", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        rv.getChildAt(0).performClick();
        EcgDiagramActivity detail = started(list, EcgDiagramActivity.class);
        until(() -> text(detail, R.id.tvEcgProblem).equals("房颤"));
        // The summary keeps the first 25 characters and adds "...", so the seeded interpretation
        // must be longer than 25 characters or substring throws.
        assertEquals("解读：" + interpret.substring(0, 25) + "...", text(detail, R.id.tvEcgExplain));
        assertEquals("平均心率 96次/分", text(detail, R.id.tvEcgAvgHr));

        detail.findViewById(R.id.tvExpand).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the untruncated text in the platform's android.R.id.message view.
        assertEquals(interpret, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
