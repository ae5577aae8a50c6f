/*
 * Drives the medication screens for patient 1001 against the test server's seeded plans, drug
 * dictionary and storage. Each test logs in, opens a screen through its goIntent, and follows the
 * chain of activities the app starts. Each hop is checked with started(), and each wait for a
 * finishing activity or a server reply uses until(). Outcomes are checked in the views and then in
 * the server's drugPlans, drugPlanRecords and request log, or in OssRoutes.OBJECTS for uploads.
 * The @After step destroys every activity started through HomeKit once pending replies have
 * arrived, so none carries over to the next test.
 */
package com.drasavia.health.model_home.activity.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drasavia.health.model_home.HomeKit.start;
import static com.drasavia.health.model_home.HomeKit.started;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.R;
import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.model_mine.activity.ScanActivity;
import com.drasavia.health.server.OssRoutes;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.loading.LoadingFrameLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The medication plan (current and history lists, use records), adding and editing a plan, drug pickers and scan. */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest {
    /**
     * The patient whose plans the forms and lists read and write.
     */
    private static final long PID = 1001;
    private StandIn server;

    @Before
    public void logIn() throws Exception {
        // Resets the server and settings, then stores the seeded user as logged in.
        server = HomeKit.login();
    }

    @After
    public void close() throws InterruptedException {
        // Waits for late replies and then destroys the activities started through HomeKit.
        HomeKit.close();
    }

    @Test
    public void planListsCurrentDrugsAndTheirUseRecords() throws Exception {
        MedicationPlanActivity plan = openPlan();
        RecyclerView rv = plan.findViewById(R.id.recyclerview);
        assertEquals("达比加群酯胶囊", text(rv.getChildAt(0), R.id.tv_drug_name));
        // The date label comes from the plan's seeded start.
        assertEquals("日期：01/05", text(rv.getChildAt(0), R.id.tv_drug_time));
        assertEquals("0", text(rv.getChildAt(0), R.id.tv_drug_remaining_day)); // its days have run out
        HomeKit.rowsSpan(rv);

        // Tapping a plan switches the same list to its use records.
        rv.getChildAt(0).performClick();
        // A record row has the update-principal view and a plan row does not, so the wait also
        // checks that the list has switched.
        until(() -> rows(rv) == 1 && rv.getChildAt(0).findViewById(R.id.tv_update_principal) != null);
        assertEquals("李华医生更新", text(rv.getChildAt(0), R.id.tv_update_principal));
        assertEquals("饭后服用", text(rv.getChildAt(0), R.id.tv_remarks));
        assertEquals("60粒", text(rv.getChildAt(0), R.id.tv_all_number));
    }

    @Test
    public void aPlanAddedWithADrugFromTheWholeLibraryListsOnThePlan() throws Exception {
        MedicationPlanActivity plan = openPlan();
        RecyclerView rv = plan.findViewById(R.id.recyclerview);
        plan.findViewById(R.id.bar_tv_right).performClick();
        AddMedicationActivity add = started(plan, AddMedicationActivity.class);
        ChooseMedicationActivity choose = library(add);
        // Opens the full drug library rather than the common drugs.
        choose.findViewById(R.id.tv_drug_all).performClick();
        AllDrugListActivity all = started(choose, AllDrugListActivity.class);
        RecyclerView allRv = all.findViewById(R.id.recyclerview);
        // The dictionary's three seeded drugs.
        until(() -> rows(allRv) == 3);
        assertEquals("美托洛尔缓释片", text(allRv.getChildAt(2), R.id.tv_drug_name));
        allRv.getChildAt(2).performClick();
        // Choosing a drug closes both the library and the choice screen, returning to the form.
        until(() -> all.isFinishing() && choose.isFinishing());
        assertEquals("美托洛尔缓释片", text(add, R.id.et_drugs_name));
        ((EditText) add.findViewById(R.id.et_everytime_number)).setText("2");

        // Saves the form; the server stores a new plan and the form closes.
        add.findViewById(R.id.bt_up).performClick();
        until(add::isFinishing);
        // The new plan is found by the chosen drug's dictionary pid, compared as the string "303".
        JsonObject saved = server.store.first("drugPlans", "drugDictPid", "303");
        // The every-time dose typed into the form is stored as dailyDose 2.0.
        assertEquals(2.0, saved.get("dailyDose").getAsDouble(), 0);
        // The unit comes from the dictionary entry, not from the form.
        assertEquals("片", saved.get("specificationUnitName").getAsString());
        assertTrue(saved.get("picture").isJsonNull()); // no photo taken: no picture, not the text "null"
        // The plan list now holds the new plan as well, listed first.
        until(() -> rows(rv) == 2);
        assertEquals("美托洛尔缓释片", text(rv.getChildAt(0), R.id.tv_drug_name));
    }

    @Test
    public void searchAndUsedListsFillTheFormWithTheChosenDrug() throws Exception {
        AddMedicationActivity add = start(AddMedicationActivity.class, h -> AddMedicationActivity.goIntent(h, 0, PID, null));
        ChooseMedicationActivity choose = library(add);
        // The menu icon on the choice screen opens the drug search.
        choose.findViewById(R.id.bar_iv_menu1).performClick();
        SearchDrugActivity search = started(choose, SearchDrugActivity.class);
        ((EditText) search.findViewById(R.id.et_text)).setText("无此药"); // nothing found: no more pages
        ((EditText) search.findViewById(R.id.et_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result shows the loading frame's text view, which does not exist while results
        // are shown.
        until(() -> search.findViewById(R.id.loading_tv) != null);
        ((EditText) search.findViewById(R.id.et_text)).setText("美托");
        ((EditText) search.findViewById(R.id.et_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        until(() -> rows(found) == 1);
        // The earlier empty search had ended paging; a new keyword turns it back on.
        assertTrue(((SmartRefreshLayout) search.findViewById(R.id.smartrefreshlayout)).autoLoadMore()); // a new search pages again
        found.getChildAt(0).performClick();
        // Choosing a search result closes both the search and the choice screen.
        until(() -> search.isFinishing() && choose.isFinishing());
        assertEquals("美托洛尔缓释片", text(add, R.id.et_drugs_name));

        ChooseMedicationActivity again = library(add);
        // The used list offers drugs from the patient's plans.
        again.findViewById(R.id.tv_drug_used).performClick();
        UsedDrugListActivity used = started(again, UsedDrugListActivity.class);
        RecyclerView usedRv = used.findViewById(R.id.recyclerview);
        until(() -> rows(usedRv) == 1);
        usedRv.getChildAt(0).performClick();
        until(used::isFinishing);
        assertEquals("达比加群酯胶囊", text(add, R.id.et_drugs_name));
        // Picking a used drug also copies its daily frequency into the form, not just its name.
        assertEquals("2", text(add, R.id.et_frequency_everyday));
    }

    @Test
    public void editingAPlanSavesItAndKeepsTheEarlierStateAsAUseRecord() throws Exception {
        MedicationPlanActivity plan = openPlan();
        RecyclerView rv = plan.findViewById(R.id.recyclerview);
        // The update option opens the form filled from plan 401.
        option(rv, R.id.tv_durg_option_updeta);
        AddMedicationActivity edit = started(plan, AddMedicationActivity.class);
        // In edit mode the title reads update_medication rather than the add title.
        assertEquals(edit.getString(R.string.update_medication), text(edit, R.id.bar_tv_title));
        assertEquals("60", text(edit, R.id.et_drug_all_number));
        ((EditText) edit.findViewById(R.id.et_drug_all_number)).setText("90");
        edit.findViewById(R.id.bt_up).performClick();
        // The form closes once the server accepts the update.
        until(edit::isFinishing);
        assertEquals(90, server.store.byPid("drugPlans", 401).get("totalQuantity").getAsInt());
        // Before the edit plan 401 had one use record; the edit adds a second, which keeps the
        // earlier state.
        assertEquals(2, server.store.where("drugPlanRecords", "drugPlanPid", "401").size());
    }

    @Test
    public void aStoppedPlanMovesToHistoryWhereALongPressDeletesIt() throws Exception {
        MedicationPlanActivity plan = openPlan();
        RecyclerView rv = plan.findViewById(R.id.recyclerview);
        // Stopping a plan asks for confirmation first.
        option(rv, R.id.tv_durg_option_close);
        confirm();
        LoadingFrameLayout empty = plan.findViewById(R.id.loadingframelayout);
        // With its only current plan stopped, the list gives way to the loading frame.
        until(() -> empty.getVisibility() == View.VISIBLE);
        // useStatus 2 is the value the stop writes to the plan.
        assertEquals(2, server.store.byPid("drugPlans", 401).get("useStatus").getAsInt());

        plan.findViewById(R.id.tv_history).performClick();
        // History lists the stopped plan and one seeded plan.
        until(() -> rows(rv) == 2);
        assertEquals("胺碘酮片", text(rv.getChildAt(0), R.id.tv_drug_name));
        // A long press on a history row asks to delete that plan.
        rv.getChildAt(0).performLongClick();
        confirm();
        until(() -> rows(rv) == 1);
        assertEquals("达比加群酯胶囊", text(rv.getChildAt(0), R.id.tv_drug_name));
        // The first history row was plan 402, which the server has removed.
        assertEquals(null, server.store.byPid("drugPlans", 402));
    }

    @Test
    public void aScannedDrugIsTakenIntoTheFormAndAnUnknownBarcodeSaysSo() throws Exception {
        AddMedicationActivity add = start(AddMedicationActivity.class, h -> AddMedicationActivity.goIntent(h, 0, PID, null));
        add.findViewById(R.id.iv_img).performClick();
        // The picture button opens a popup; its scan entry starts ScanActivity from the form.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_scan_drug).performClick();
        ScanActivity scan = started(add, ScanActivity.class);
        // The result is passed straight to the scan screen's handler, with no camera involved; the
        // server's drug table has this barcode.
        scan.handleResult(new Result("6901234567892", null, null, BarcodeFormat.EAN_13));
        until(scan::isFinishing);
        // The scan screen starts the details screen and then closes.
        DrugDetailsActivity details = started(scan, DrugDetailsActivity.class);
        until(() -> text(details, R.id.tv_drug_name).equals("华法林钠片"));
        // Adding from the details screen closes it and fills the form's drug name.
        details.findViewById(R.id.bt_add_medication).performClick();
        assertTrue(details.isFinishing());
        assertEquals("华法林钠片", text(add, R.id.et_drugs_name));

        // Opened on its own, with a barcode the server does not know.
        ScanActivity unknown = start(ScanActivity.class, h -> ScanActivity.goIntent(h, 1));
        unknown.handleResult(new Result("6900000000000", null, null, BarcodeFormat.EAN_13));
        until(unknown::isFinishing);
        // An unknown barcode shows a toast and closes the scan screen.
        assertEquals("未找到该药品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoPickedForAPlanIsUploadedAndSavedWithIt() throws Exception {
        // The photo path needs these permissions before it opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddMedicationActivity add = start(AddMedicationActivity.class, h -> AddMedicationActivity.goIntent(h, 0, PID, null));
        // Object count before the pick; the upload adds exactly one.
        int stored = OssRoutes.OBJECTS.size();
        // Picking the photo starts its upload at once, before the form is saved.
        pickPhoto(add);
        until(() -> OssRoutes.OBJECTS.size() == stored + 1);
        until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's progress, closed after the picture is set

        add.findViewById(R.id.bt_up).performClick();
        until(add::isFinishing);
        java.util.List<JsonObject> plans = server.store.where("drugPlans", "patientPid", String.valueOf(PID));
        // The newest plan of the patient is the one just saved.
        String picture = plans.get(plans.size() - 1).get("picture").getAsString();
        // The stored picture is a URL on the server; after its base URL comes the key of the
        // uploaded object.
        assertTrue(OssRoutes.OBJECTS.containsKey(picture.substring(server.url.length()))); // the link is on the storage stand-in
    }

    @Test
    public void leavingTheFormWhileItsPhotoUploadsIsHarmless() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Builds the form outside HomeKit.show, so close() does not try to destroy it again.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddMedicationActivity.goIntent(host, 0, PID, null);
        ActivityController<AddMedicationActivity> form = Robolectric.buildActivity(AddMedicationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        int stored = OssRoutes.OBJECTS.size();
        pickPhoto(form.get());
        // Destroys the form while the upload is still in flight.
        form.destroy();
        // The upload still completes on the server.
        until(() -> OssRoutes.OBJECTS.size() == stored + 1);
        HomeKit.close(); // the upload's reply reaches the closed form
    }

    @Test
    public void formsRefuseWhatTheyCheckBeforeAnyRequest() throws Exception {
        AddMedicationActivity add = start(AddMedicationActivity.class, h -> AddMedicationActivity.goIntent(h, 0, PID, null));
        // An empty form is refused with a toast, before any request.
        add.findViewById(R.id.bt_up).performClick();
        assertEquals(add.getString(R.string.add_medication_1), ShadowToast.getTextOfLatestToast());

        // Starts the search with an empty keyword, then sends the search action on it.
        SearchDrugActivity search = start(SearchDrugActivity.class, h -> SearchDrugActivity.goIntent(h, ""));
        ((EditText) search.findViewById(R.id.et_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.input_drug_name), ShadowToast.getTextOfLatestToast());

        // a dictionary drug without a dose unit can't be chosen
        JsonObject bare = new JsonObject();
        bare.addProperty("drugName", "无单位药");
        server.store.insert("drugs", bare);
        AllDrugListActivity all = start(AllDrugListActivity.class, AllDrugListActivity::goIntent);
        RecyclerView rv = all.findViewById(R.id.recyclerview);
        // The three seeded drugs plus the one without a unit.
        until(() -> rows(rv) == 4);
        rv.getChildAt(3).performClick();
        assertEquals(all.getString(R.string.the_drug_information_is_incomplete), ShadowToast.getTextOfLatestToast());
        // The incomplete drug is not taken, so the library stays open.
        assertFalse(all.isFinishing());
        // None of the three refusals reached the add or search endpoints.
        assertTrue(server.requests.stream().noneMatch(r -> r.path.equals("drugDict/addMedication") || r.path.equals("drugDict/searchDrugDict")));
    }

    /** Picks a new photo for the form's picture, which starts its upload. */
    private static void pickPhoto(AddMedicationActivity add) throws Exception {
        // The picture button opens a popup whose choose-picture entry launches a content picker
        // for a result.
        add.findViewById(R.id.iv_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choose_picture).performClick();
        // Waits until a pending for-result launch with ACTION_GET_CONTENT is at the front. A
        // pending launch with another action is taken off the queue by
        // getNextStartedActivityForResult(), so the condition fails and the wait goes on to the
        // next one.
        until(() -> shadowOf(add).peekNextStartedActivityForResult() != null
                && (Intent.ACTION_GET_CONTENT.equals(shadowOf(add).peekNextStartedActivityForResult().intent.getAction())
                || shadowOf(add).getNextStartedActivityForResult() == null));
        // Writes a real 40 × 30 PNG into the cache so that the returned Uri points at a readable
        // image.
        File photo = new File(add.getCacheDir(), "drug.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the picker launch off the queue and answers it with RESULT_OK and the file's Uri,
        // which starts the upload.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    /** The plan as MainActivity opens it, its one current plan listed. */
    private static MedicationPlanActivity openPlan() throws Exception {
        MedicationPlanActivity plan = start(MedicationPlanActivity.class, h -> MedicationPlanActivity.goIntent(h, PID));
        // Waits for the one current plan in the seed data.
        until(() -> rows(plan.findViewById(R.id.recyclerview)) == 1);
        return plan;
    }

    /** Opens the first plan's options and taps one. */
    private static void option(RecyclerView rv, int id) {
        // The more icon shows the row's options; the chosen one is then tapped on the same row.
        rv.getChildAt(0).findViewById(R.id.iv_more).performClick();
        rv.getChildAt(0).findViewById(id).performClick();
    }

    /** The add form's library button opens the drug choice, which lists the common drugs. */
    private static ChooseMedicationActivity library(AddMedicationActivity add) throws Exception {
        // Opens the choice screen and waits for its two common drugs, so callers can tap rows at
        // once.
        add.findViewById(R.id.tv_drug_library).performClick();
        ChooseMedicationActivity choose = started(add, ChooseMedicationActivity.class);
        RecyclerView rv = choose.findViewById(R.id.recyclerview);
        until(() -> rows(rv) == 2);
        return choose;
    }

    // ---- helpers ----

    private static int rows(RecyclerView rv) {
        // −1 while the list has no adapter, so a wait for 0 rows cannot pass before the list is
        // set up.
        return rv.getAdapter() == null ? -1 : rv.getChildCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps the positive button of the newest dialog, which must be an AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
