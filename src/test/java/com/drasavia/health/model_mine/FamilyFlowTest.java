/*
 * Walks one family member through add, switch and unbind on the family list. A second user is
 * inserted, then linked with the SMS code the server records for its phone. Choosing the member
 * clears its unread count, starts MainActivity and swaps the stored user info to the member. A
 * long press and confirm removes the link, the list returns to its empty state, and the stored
 * user goes back to 1001. Dialogs are closed with SettingTest.confirm.
 */
package com.drasavia.health.model_mine;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.HomeKit.until;
import static com.drasavia.health.model_mine.SettingTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.model_home.MainActivity;
import com.drasavia.health.model_mine.activity.family.AddFamilyActivity;
import com.drasavia.health.model_mine.activity.family.FamiltActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Family accounts: add a member with the issued code, switch to it, unbind it. */
@RunWith(RobolectricTestRunner.class)
public class FamilyFlowTest {

    @Test
    public void addSwitchToAndUnbindAFamilyMember() throws Exception {
        StandIn s = login();
        JsonObject member = MineKit.member(s);
        // Set on the stored member row so the switch has unread messages to clear.
        member.addProperty("newMessageCount", 2);
        long memberPid = member.get("pid").getAsLong();

        FamiltActivity family = HomeKit.start(FamiltActivity.class, FamiltActivity::goIntent);
        // Empty state first, since no member is linked yet.
        until(() -> family.findViewById(R.id.ll_nobody).getVisibility() == View.VISIBLE);
        family.findViewById(R.id.tv_association_family).performClick();
        AddFamilyActivity add = started(family, AddFamilyActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700137000");
        add.findViewById(R.id.tv_get_code).performClick();
        // The code typed in is the one the server recorded for the phone in smsCodes.
        until(() -> s.smsCodes.containsKey("13700137000"));
        ((EditText) add.findViewById(R.id.et_code)).setText(s.smsCodes.get("13700137000"));
        add.findViewById(R.id.tv_association_family).performClick();

        RecyclerView list = family.findViewById(R.id.recyclerview);
        // Two items once linked, with the member as the second, which is why child 1 is used
        // below.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        HomeKit.rowsSpan(list);
        // Row height is 72dp converted by the display density and rounded, e.g. 72 px at density
        // 1.0 or 108 px at 1.5.
        assertEquals(Math.round(72 * family.getResources().getDisplayMetrics().density), list.getChildAt(1).getHeight());
        list.getChildAt(1).performClick();
        confirm();
        // the member's unread messages are cleared before the switch
        until(() -> shadowOf(family).peekNextStartedActivity() != null);
        // By the time the start is seen, newMessageCount on the stored member row must already be
        // 0.
        assertEquals(0, member.get("newMessageCount").getAsInt());
        HomeKit.next(family, MainActivity.class);
        SPreferencesUtil sp = SPreferencesUtil.getInstance(family);
        assertEquals(memberPid, sp.getUserInfo().getPid());

        list.getChildAt(1).performLongClick();
        confirm();
        until(() -> s.store.rows("family").isEmpty() && family.findViewById(R.id.ll_nobody).getVisibility() == View.VISIBLE);
        // Unbinding while switched to the member puts the stored user back to the main account,
        // pid 1001.
        assertEquals(1001, sp.getUserInfo().getPid());
    }
}
