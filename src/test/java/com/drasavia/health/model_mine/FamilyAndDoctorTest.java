package com.drasavia.health.model_mine;

import static com.drasavia.health.model_mine.MineKit.login;
import static com.drasavia.health.model_mine.MineKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.drasavia.health.model_mine.activity.ScanResultActivity;
import com.drasavia.health.model_mine.activity.family.AddFamilyActivity;
import com.drasavia.health.server.StandIn;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Family accounts (AddFamilyActivity) and a scanned doctor's code (ScanActivity type 0, ScanResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class FamilyAndDoctorTest {

    @Test
    public void familyMemberIsAddedWithTheIssuedCode() throws Exception {
        StandIn s = login();
        JsonObject member = MineKit.member(s);

        AddFamilyActivity add = MineKit.start(AddFamilyActivity.class, AddFamilyActivity::goIntent);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700137000");
        add.findViewById(R.id.tv_get_code).performClick();
        until(() -> s.smsCodes.containsKey("13700137000"));
        ((EditText) add.findViewById(R.id.et_code)).setText(s.smsCodes.get("13700137000"));
        add.findViewById(R.id.tv_association_family).performClick();

        until(add::isFinishing);
        assertEquals(1, s.store.where("family", "memberPid", member.get("pid").getAsString()).size());
    }

    @Test
    public void doctorCodeBindsAndUnknownCodeSaysSo() throws Exception {
        StandIn s = login();
        ScanActivity scan = MineKit.start(ScanActivity.class, h -> ScanActivity.goIntent(h, 0));
        scan.handleResult(new Result("doctor-7887", null, null, BarcodeFormat.QR_CODE));
        ScanResultActivity doctor = MineKit.started(scan, ScanResultActivity.class);
        until(() -> doctor.findViewById(R.id.bt_claim).getVisibility() == View.VISIBLE);
        assertEquals("李华", ((TextView) doctor.findViewById(R.id.tv_name)).getText().toString());
        doctor.findViewById(R.id.bt_claim).performClick();
        until(() -> s.store.byPid("users", 1001).has("doctor"));
        until(doctor::isFinishing);
        assertEquals(doctor.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());

        ScanResultActivity other = MineKit.start(ScanResultActivity.class, h -> ScanResultActivity.goIntent(h, "hello"));
        TextView msg = other.findViewById(R.id.tv_msg);
        until(() -> msg.getText().toString().endsWith("hello"));
        assertTrue(msg.getText().toString().startsWith(other.getString(R.string.scan__result_can_copy)));
    }
}
