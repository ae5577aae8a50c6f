package com.drasavia.health.model_mine;

import static com.drasavia.health.model_mine.MineKit.login;
import static com.drasavia.health.model_mine.MineKit.until;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.drasavia.health.R;
import com.drasavia.health.model_mine.activity.ScanResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scanned code that is no doctor's (ScanResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

    @Test
    public void unknownCodeSaysSo() throws Exception {
        login();
        ScanResultActivity other = MineKit.start(ScanResultActivity.class, h -> ScanResultActivity.goIntent(h, "hello"));
        TextView msg = other.findViewById(R.id.tv_msg);
        until(() -> msg.getText().toString().endsWith("hello"));
        assertTrue(msg.getText().toString().startsWith(other.getString(R.string.scan__result_can_copy)));
    }
}
