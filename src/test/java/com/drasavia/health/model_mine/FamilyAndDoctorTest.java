/*
 * Scans a doctor's QR code and binds that doctor, then shows a code that isn't a doctor's as
 * copyable text. The first half goes from scanner to result screen to server. The result screen
 * shows the doctor, its claim button writes a doctor onto user 1001, and the screen closes with a
 * success toast. The second half opens the result screen directly with arbitrary text.
 */
package com.drasavia.health.model_mine;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.drasavia.health.model_mine.activity.ScanResultActivity;
import com.drasavia.health.server.StandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A scanned doctor's code (ScanActivity type 0, ScanResultActivity); adding a family member is in FamilyFlowTest. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAndDoctorTest {

    @Test
    public void doctorCodeBindsAndUnknownCodeSaysSo() throws Exception {
        StandIn s = login();
        ScanActivity scan = HomeKit.start(ScanActivity.class, h -> ScanActivity.goIntent(h, 0));
        // A QR payload naming doctor 7887 of the fixture; the claim button is waited for because
        // it turns visible after the lookup answers.
        scan.handleResult(new Result("doctor-7887", null, null, BarcodeFormat.QR_CODE));
        ScanResultActivity doctor = HomeKit.started(scan, ScanResultActivity.class);
        until(() -> doctor.findViewById(R.id.bt_claim).getVisibility() == View.VISIBLE);
        assertEquals("李华", ((TextView) doctor.findViewById(R.id.tv_name)).getText().toString());
        doctor.findViewById(R.id.bt_claim).performClick();
        until(() -> s.store.byPid("users", 1001).has("doctor"));
        until(doctor::isFinishing);
        assertEquals(doctor.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());

        // Opened directly with plain text. The message is the copyable-result label followed by
        // that text.
        ScanResultActivity other = HomeKit.start(ScanResultActivity.class, h -> ScanResultActivity.goIntent(h, "hello"));
        TextView msg = other.findViewById(R.id.tv_msg);
        until(() -> msg.getText().toString().endsWith("hello"));
        assertTrue(msg.getText().toString().startsWith(other.getString(R.string.scan__result_can_copy)));
    }
}
