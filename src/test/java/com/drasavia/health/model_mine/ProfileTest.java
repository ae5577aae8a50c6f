/*
 * Drives the profile editor against the server from login. It covers a name edited in
 * InputActivity, an avatar picked, cropped and uploaded, and a phone change that first verifies
 * the current number and then the new one. Robolectric doesn't deliver a child screen's result by
 * itself, so each result is handed back with receiveResult on the profile screen. Each test then
 * checks the screen, the server's user row and SPreferencesUtil.
 */
package com.drasavia.health.model_mine;

import static com.drasavia.health.model_mine.MineKit.PHONE;
import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.model_mine.activity.UserInfoActivity;
import com.drasavia.health.model_utils.AuthenticationActivity;
import com.drasavia.health.model_utils.InputActivity;
import com.drasavia.health.server.OssRoutes;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit profile (UserInfoActivity, InputActivity) and verify then change the phone (AuthenticationActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Reads the right-hand value of an included row layout through its tv_right child.
     */
    private static String right(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_right)).getText().toString();
    }

    @Test
    public void editedNameIsSavedAndShownBack() throws Exception {
        StandIn s = login();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        String token = sp.getUserInfo().getToken();
        UserInfoActivity info = HomeKit.start(UserInfoActivity.class, UserInfoActivity::goIntent);
        // Waits until the stored token differs from the login one, so the screen's own load has
        // finished before the edit.
        until(() -> !token.equals(sp.getUserInfo().getToken()));
        info.findViewById(R.id.include_name).performClick();
        InputActivity input = started(info, InputActivity.class);
        ((EditText) input.findViewById(R.id.et_text)).setText("王芳");
        input.findViewById(R.id.bt_up).performClick();
        // The input screen's result code and intent are passed back to the profile screen together
        // with the intent that started the input screen.
        shadowOf(info).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

        until(() -> "王芳".equals(right(info, R.id.include_name)));
        assertEquals("王芳", s.store.first("users", "phone", PHONE).get("name").getAsString());
        assertEquals("王芳", sp.getUserInfo().getName());
    }

    @Test
    public void avatarIsCroppedCompressedUploadedAndSaved() throws Exception {
        StandIn s = login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserInfoActivity info = HomeKit.start(UserInfoActivity.class, UserInfoActivity::goIntent);
        // Empty body: each getNext call removes one recorded start until none remain, so the next
        // one seen comes from the avatar tap.
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            // starts recorded before (the started activities are the app's, not this screen's)
        }
        info.findViewById(R.id.rl_img).performClick();
        until(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the crop screen (uCrop) answers with its output file
        Intent crop;
        do { // the crop screen comes after the pick has been read, and may follow another start
            until(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
            crop = shadowOf(info).getNextStartedActivityForResult().intent;
        } while (crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI) == null);
        // The crop request's output URI is where the cropped file is expected to be.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Copied before any result is delivered so a file exists at the output path; Files.copy
        // without a replace option fails if one is already there.
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(info).receiveResult(crop, UCrop.RESULT_ERROR, new Intent()); // a failed crop has no output
        assertEquals("裁剪失败，请重试", ShadowToast.getTextOfLatestToast());
        // The same crop is then answered with success and its output URI, which leads on to the
        // upload.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        // The saved link ends in .jpg though a PNG was picked, so the image is converted on the
        // way.
        until(() -> s.store.byPid("users", 1001).get("photoUrl").getAsString().endsWith(".jpg"));
        String url = s.store.byPid("users", 1001).get("photoUrl").getAsString();
        // the saved link is where the upload went, and the storage stand-in serves it back
        assertTrue(url.startsWith(s.url + "app-bucket/"));
        // The bytes OssRoutes holds under the link's key equal what reading the link over HTTP
        // returns.
        assertTrue(java.util.Arrays.equals(OssRoutes.OBJECTS.get(url.substring(s.url.length())), new java.net.URL(url).openStream().readAllBytes()));
        // the store is written before the answer reaches the screen, which then saves it
        until(() -> url.equals(SPreferencesUtil.getInstance(info).getUserInfo().getPhotoUrl()));
    }

    /** Fills the phone, asks for the code, types the code the stand-in sent and submits; returns the screen. */
    private static AuthenticationActivity authenticate(StandIn s, AuthenticationActivity a, String phone) throws Exception {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        // Asks for a code for the typed phone; the server then records it in smsCodes.
        a.findViewById(R.id.tv_code).performClick();
        until(() -> s.smsCodes.containsKey(phone));
        ((EditText) a.findViewById(R.id.et_code)).setText(s.smsCodes.get(phone));
        a.findViewById(R.id.bt_up).performClick();
        // Returns once the screen finishes, when its result code and intent can be read from its
        // shadow.
        until(a::isFinishing);
        return a;
    }

    @Test
    public void phoneChangesWithTheIssuedCode() throws Exception {
        StandIn s = login();
        UserInfoActivity info = HomeKit.start(UserInfoActivity.class, UserInfoActivity::goIntent);
        info.findViewById(R.id.include_phone).performClick();
        AuthenticationActivity verify = authenticate(s, started(info, AuthenticationActivity.class), PHONE);
        // The first pass verifies the current phone and finishes with 9998; handing that back
        // makes the profile start a second verification for the new number.
        assertEquals(9998, shadowOf(verify).getResultCode());
        shadowOf(info).receiveResult(verify.getIntent(), 9998, shadowOf(verify).getResultIntent());

        String phone = "13900139000";
        AuthenticationActivity change = authenticate(s, started(info, AuthenticationActivity.class), phone);
        shadowOf(info).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        // Shown masked: an 11-digit number keeps its first three and last four digits, with four
        // asterisks between.
        assertEquals("139****9000", right(info, R.id.include_phone));
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(phone, sp.getUserInfo().getPhone());
        // The current user, the main user and the server row all carry the new number.
        assertEquals(phone, sp.getMainUser().getPhone());
        assertEquals(phone, s.store.byPid("users", 1001).get("phone").getAsString());
    }

    @Test
    public void verifyingAnotherPhoneIsRefusedBeforeAnyRequest() throws Exception {
        StandIn s = login();
        // Opened directly with false and 9999; a phone other than the logged-in one is refused
        // with a toast, and no request is recorded.
        AuthenticationActivity a = HomeKit.start(AuthenticationActivity.class, h -> AuthenticationActivity.goIntent(h, false, 9999));
        ((EditText) a.findViewById(R.id.et_phone)).setText("13700137000");
        a.findViewById(R.id.tv_code).performClick();
        assertEquals(a.getString(R.string.entry_correct_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(0, s.requests.size());
    }
}
