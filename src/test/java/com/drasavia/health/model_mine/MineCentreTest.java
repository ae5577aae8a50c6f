/*
 * Opens MineActivity through goIntent with a primary-account flag and a family count, and checks
 * what it shows and which screens it starts. Binding done outside the app is reproduced by editing
 * the server's user row directly, and a local bind is made by writing the doctor into
 * SPreferencesUtil as well. SettingTest.confirm presses the latest dialog's positive button.
 * HomeKit.next pairs each tap with the screen class it should start.
 */
package com.drasavia.health.model_mine;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.next;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.HomeKit.until;
import static com.drasavia.health.model_mine.SettingTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_education.EducationCollectionActivity;
import com.drasavia.health.model_home.activity.HealthSuggestActivity;
import com.drasavia.health.model_home.activity.patient.PatientFollowActivity;
import com.drasavia.health.model_mine.activity.MyQrcodeActivity;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.drasavia.health.model_mine.activity.SettingActivity;
import com.drasavia.health.model_mine.activity.UserInfoActivity;
import com.drasavia.health.model_mine.activity.family.FamiltActivity;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal centre (MineActivity): the user and the bound doctor, the QR card, unbinding, the family row, the entries. */
@RunWith(RobolectricTestRunner.class)
public class MineCentreTest {

    /**
     * The first goIntent argument is always false here. primaryAccount 1 opens the centre as the
     * main account and 0 as a family member.
     */
    private static MineActivity open(int primaryAccount, int familyCount) {
        return HomeKit.start(MineActivity.class, h -> MineActivity.goIntent(h, false, primaryAccount, familyCount));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void qrCardShowsTheCodeAndItsRefreshShowsTheDoctorBoundMeanwhile() throws Exception {
        StandIn s = login();
        MineActivity mine = open(1, 0);
        assertEquals("张明", text(mine, R.id.tv_name));
        // No doctor is bound at log-in, so the doctor row shows the unbound label.
        assertEquals(mine.getString(R.string.unbind_doc), text(mine, R.id.tv_doc_name));

        mine.findViewById(R.id.iv_qrcode).performClick();
        MyQrcodeActivity card = started(mine, MyQrcodeActivity.class);
        // Waits until the QR code has been drawn as a bitmap.
        until(() -> ((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);
        // the doctor scans the card in the doctor's app, which binds them on the server
        s.store.byPid("users", 1001).add("doctor", s.store.byPid("doctors", 7887).deepCopy());
        // Refreshing on the card and confirming re-reads the user, and the centre behind the card
        // then shows the new doctor and department.
        card.findViewById(R.id.tv_rf_doc).performClick();
        confirm();
        until(() -> "李华".equals(text(mine, R.id.tv_doc_name)));
        assertEquals("心血管内科", text(mine, R.id.tv_doc_info));
    }

    @Test
    public void longPressUnbindsTheDoctorAndTheScanMenuThenOpensTheScanner() throws Exception {
        StandIn s = login();
        JsonObject doctor = s.store.byPid("doctors", 7887).deepCopy();
        s.store.byPid("users", 1001).add("doctor", doctor);
        // The doctor is written to both the server row and the local preferences, so the centre
        // opens already bound.
        SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).addDocInfo(s.gson.fromJson(doctor, User.DoctorBean.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MineActivity mine = open(1, 0);
        assertEquals("李华", text(mine, R.id.tv_doc_name));
        // While a doctor is bound, the scan menu shows a dialog naming the doctor and starts no
        // screen.
        mine.findViewById(R.id.bar_iv_menu1).performClick();
        assertEquals(mine.getString(R.string.you_are_already_bound) + "李华" + mine.getString(R.string.doctor_if_you_need_to_bind_other_doctors_please_unbind_first),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(shadowOf(mine).getNextStartedActivity());

        // A long press on the doctor row, confirmed, unbinds on the server and in the UI; after
        // that the same menu opens the scanner.
        mine.findViewById(R.id.rl_bind_doctor).performLongClick();
        confirm();
        until(() -> mine.getString(R.string.unbind_doc).equals(text(mine, R.id.tv_doc_name)));
        assertEquals(mine.getString(R.string.untied_doctor), ShadowToast.getTextOfLatestToast());
        assertFalse(s.store.byPid("users", 1001).has("doctor"));
        mine.findViewById(R.id.bar_iv_menu1).performClick();
        next(mine, ScanActivity.class);
    }

    @Test
    public void familyRowShowsTheCountToTheMainAccountAndAssociatedToAMember() throws Exception {
        StandIn s = login();
        JsonObject member = MineKit.member(s);
        // Links the member to user 1001 as owner, so the family list holds one member.
        JsonObject link = new JsonObject();
        link.addProperty("ownerPid", 1001);
        link.addProperty("memberPid", member.get("pid").getAsLong());
        s.store.insert("family", link);

        MineActivity mine = open(1, 0);
        // Hidden at first for the main account opened with count 0; the count 1 appears after the
        // family screen has been started.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_family_status).getVisibility());
        mine.findViewById(R.id.rl_family).performClick();
        started(mine, FamiltActivity.class);
        until(() -> "1".equals(text(mine, R.id.tv_family_status)));

        // Opened as a member (primaryAccount 0), the row shows the associated label instead of a
        // count.
        MineActivity asMember = open(0, 1);
        assertEquals(asMember.getString(R.string.associated), text(asMember, R.id.tv_family_status));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        login();
        MineActivity mine = open(1, 0);
        // Parallel arrays: the row at index i must start the screen at the same index, so both
        // change together. The first three rows all open EntryFormActivity.
        int[] rows = {R.id.include_type_1, R.id.include_type_2, R.id.include_type_3, R.id.include_type_4, R.id.include_type_5,
                R.id.rl_userinfo, R.id.tv_setting, R.id.tv_collection};
        Class<?>[] screens = {EntryFormActivity.class, EntryFormActivity.class, EntryFormActivity.class, PatientFollowActivity.class,
                HealthSuggestActivity.class, UserInfoActivity.class, SettingActivity.class, EducationCollectionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            // asSubclass narrows Class<?> to an Activity class for next; a non-Activity entry
            // would throw here.
            next(mine, screens[i].asSubclass(Activity.class));
        }
    }
}
