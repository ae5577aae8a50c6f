package com.drasavia.health.model_mine;

import static com.drasavia.health.model_mine.MineKit.login;
import static com.drasavia.health.model_mine.MineKit.started;
import static com.drasavia.health.model_mine.MineKit.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.drasavia.health.model_mine.activity.ScanResultActivity;
import com.drasavia.health.server.StandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Personal centre: scan a doctor's code, bind, and the centre shows the doctor. */
@RunWith(RobolectricTestRunner.class)
public class MineCentreTest {

    @Test
    public void scannedDoctorCodeBindsAndTheCentreShowsTheDoctor() throws Exception {
        StandIn s = login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MineActivity mine = MineKit.start(MineActivity.class, h -> MineActivity.goIntent(h, false, 1, 0));
        TextView doctor = mine.findViewById(R.id.tv_doc_name);
        assertEquals(mine.getString(R.string.unbind_doc), doctor.getText().toString());

        mine.findViewById(R.id.bar_iv_menu1).performClick();
        ScanActivity scan = started(mine, ScanActivity.class);
        scan.handleResult(new Result("doctor-7887", null, null, BarcodeFormat.QR_CODE));
        ScanResultActivity result = started(scan, ScanResultActivity.class);
        until(() -> result.findViewById(R.id.bt_claim).isShown());
        result.findViewById(R.id.bt_claim).performClick();

        until(() -> "李华".equals(doctor.getText().toString()));
        assertEquals("心血管内科", ((TextView) mine.findViewById(R.id.tv_doc_info)).getText().toString());
        assertEquals(7887, s.store.byPid("users", 1001).getAsJsonObject("doctor").get("pid").getAsLong());
    }
}
