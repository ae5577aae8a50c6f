/*
 * Exercises the health-record screens end to end against the StandIn server returned by
 * HomeKit.fresh, with user 1001 logged in before each test. A bare Activity acts as host; screens
 * are opened through their goIntent helpers, and next() builds the activity each started intent
 * names. This lets chains such as form, input page and result run as they do in the app. Because
 * replies arrive off the main thread, await spins the main looper until a condition holds.
 * Outcomes are checked both in views and in server.store rows and OssRoutes.OBJECTS.
 */
package com.drasavia.health.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.model_home.activity.AFUpdateEventActivity;
import com.drasavia.health.model_home.activity.AssessmentHistoryActivity;
import com.drasavia.health.model_home.activity.HealthDiaryActivity;
import com.drasavia.health.model_home.activity.QuickEventActivity;
import com.drasavia.health.model_home.adapter.RvAdapterHealthDiary;
import com.drasavia.health.model_home.bean.HealthDiaryListBean;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.model_utils.EntryFormHistoryActivity;
import com.drasavia.health.model_utils.InputActivity;
import com.drasavia.health.model_utils.SeekBarActivity;
import com.drasavia.health.server.OssRoutes;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Health records, entry forms, quick events and the self-assessment history against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Server from HomeKit.fresh. Its store is queried for results, its request log is inspected,
     * and its url is restored after the app is pointed elsewhere.
     */
    private StandIn server;
    /**
     * Plain launched activity that starts each screen; next() reads the intents queued on its
     * shadow.
     */
    private Activity host;

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each starts from the same seeded store.
        server = HomeKit.fresh();
        SPreferencesUtil sp = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.saveParam(SpKey.USER_PID, 1001L);
        // The pid and a token issued for user 1001's stored row are saved, so every screen makes
        // its requests as that user.
        sp.saveParam(SpKey.USER_TOKEN, server.login(server.store.byPid("users", 1001)));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fillingAFormSavesItToTheFormHistoryAndTheHealthRecords() {
        // Opens the blood-pressure entry form, subType "6". The store already holds one such
        // record, so two are expected after saving.
        EntryFormActivity.goIntent(host, "血压", "1", "6", null, null, false, false, false, true, true);
        EntryFormActivity form = next(host, EntryFormActivity.class);
        RecyclerView rv = form.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 4);
        HomeKit.rowsSpan(rv);
        // 记录时间：在选择器上改到 2020 年（早于种子里的血压）
        rv.getChildAt(0).findViewById(R.id.tv_time).performClick();
        View decor = form.getWindow().getDecorView();
        ((NumberPicker) find(decor, v -> v instanceof NumberPicker)).setValue(2020);
        find(decor, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(form.getString(R.string.stubs_picker_submit))).performClick();
        // 收缩压：点输入行，在输入页填写并确定
        rv.getChildAt(1).findViewById(R.id.tv_input).performClick();
        // The input page is started for a result. nextForResult drops any plain starts queued
        // ahead of it.
        Intent ask = nextForResult(form, i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(InputActivity.class.getName()));
        // The input page is built from the captured intent, filled and confirmed. Its result code
        // and intent are then handed to the form with receiveResult, which completes the round
        // trip by hand.
        InputActivity input = Robolectric.buildActivity(InputActivity.class, ask).setup().get();
        ((EditText) input.findViewById(R.id.et_text)).setText("121");
        input.findViewById(R.id.bt_up).performClick();
        shadowOf(form).receiveResult(ask, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        form.findViewById(R.id.bt_up).performClick();
        await(form::isFinishing);
        // The test expects the newly saved record second among the subType "6" rows.
        List<JsonObject> saved = server.store.where("timeSeries", "subType", "6");
        assertEquals(2, saved.size());
        assertTrue(saved.get(1).get("summary").getAsString().contains("收缩压 121mmHg"));
        // The year chosen on the picker must reach the saved createTime.
        assertTrue(saved.get(1).get("createTime").getAsString().startsWith("2020-"));

        form.findViewById(R.id.tv_history).performClick();
        EntryFormHistoryActivity history = next(form, EntryFormHistoryActivity.class);
        RecyclerView historyRv = history.findViewById(R.id.rv);
        await(() -> historyRv.getChildCount() == 2);
        assertEquals("收缩压 121mmHg", text(historyRv.getChildAt(1), R.id.tv_msg)); // listed by the chosen time

        HealthDiaryActivity.goIntent(host, 0);
        HealthDiaryActivity diary = next(host, HealthDiaryActivity.class);
        RecyclerView diaryRv = diary.findViewById(R.id.rv);
        // The list is complete once the adapter count equals the user's stored rows. Because the
        // new record is dated 2020, the seeded blood-pressure summary stays in the first row.
        await(() -> diaryRv.getAdapter() != null && diaryRv.getAdapter().getItemCount() == records());
        assertEquals("收缩压 128mmHg，舒张压 82mmHg，心率 72次/分", text(diaryRv.getChildAt(0), R.id.tv_msg));
        HomeKit.rowsSpan(diaryRv);
    }

    @Test
    public void deletingARecordRemovesIt() {
        HealthDiaryActivity.goIntent(host, 0);
        HealthDiaryActivity diary = next(host, HealthDiaryActivity.class);
        RecyclerView rv = diary.findViewById(R.id.rv);
        // Taken before the delete, so the wait below can look for exactly one row fewer.
        int before = records();
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == before);
        assertEquals("血压", text(rv.getChildAt(0), R.id.tv_title));
        // A long press brings up a confirmation dialog, and its positive button deletes the row.
        // The row with pid 9001 must leave the store, and the lipid record moves up to first.
        rv.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rv.getAdapter().getItemCount() == before - 1);
        assertEquals("血脂", text(rv.getChildAt(0), R.id.tv_title));
        assertNull(server.store.byPid("timeSeries", 9001));
    }

    @Test
    public void aRecordsListThatFailedToLoadShowsTheRecordsOfTheNextLoad() throws Exception {
        // Pointing server.url at HomeKit.nowhere() makes the first load fail, so the loading cover
        // must show net_error.
        System.setProperty("server.url", HomeKit.nowhere());
        HealthDiaryActivity.goIntent(host, 0);
        HealthDiaryActivity diary = next(host, HealthDiaryActivity.class);
        View cover = diary.findViewById(R.id.loadingframelayout);
        await(() -> cover.findViewById(R.id.loading_tv) != null
                && text(cover, R.id.loading_tv).equals(diary.getString(R.string.net_error)));
        // The real url is restored before the event is posted, so the reload the event triggers
        // succeeds. The list must then fill and the cover hide.
        System.setProperty("server.url", server.url);
        EventBus.getDefault().post(new EventBusTag(EventBusTag.CLOSE_FLB_POP)); // as a saved form or quick event does
        RecyclerView rv = diary.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == records());
        assertFalse(cover.isShown());
    }

    /** A row the list uses again for a record without answers shows and opens nothing of the row's last record. */
    @Test
    public void aRecordWithoutAnswersKeepsNothingOfTheRowsLastRecord() {
        // Two beans: the first has createTime and pid answers, the second has no answers. Binding
        // both to one holder mimics row reuse. After the second bind, tv_time must be GONE and a
        // click must start nothing.
        List<HealthDiaryListBean.RecordsBean> beans = new Gson().fromJson("[{seriesType:'检测报告',eventTitle:'血压',subType:6,"
                + "answers:[{questionKey:'createTime',questionValue:'2026-01-01 10:00:00'},{questionKey:'pid',questionValue:'9001'}]},"
                + "{seriesType:'检测报告',eventTitle:'血压',subType:6}]", new TypeToken<List<HealthDiaryListBean.RecordsBean>>() {
        }.getType());
        RecyclerView.Adapter adapter = new RvAdapterHealthDiary(host, beans, "1", true);
        // A FrameLayout is enough as the parent for inflating view type 0.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_time).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_time).getVisibility());
        row.itemView.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aFormHistoryEntryIsDeletedByLongPress() {
        // The blood-pressure history starts with one seeded entry. Deleting it must leave the
        // no_one_entry_history message and remove pid 9001 from the store.
        EntryFormActivity.goIntent(host, "血压", "1", "6", null, null, false, false, false, true, true);
        EntryFormActivity form = next(host, EntryFormActivity.class);
        form.findViewById(R.id.tv_history).performClick();
        EntryFormHistoryActivity history = next(form, EntryFormHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View none = history.findViewById(R.id.loadingframelayout);
        await(() -> none.findViewById(R.id.loading_tv) != null
                && text(none, R.id.loading_tv).equals(history.getString(R.string.no_one_entry_history)));
        assertNull(server.store.byPid("timeSeries", 9001));
    }

    @Test
    public void theFilterMenuListsOnlyTheChosenSeries() {
        HealthDiaryActivity.goIntent(host, 0);
        HealthDiaryActivity diary = next(host, HealthDiaryActivity.class);
        RecyclerView rv = diary.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == records());
        diary.findViewById(R.id.bar_iv_menu1).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup is never attached to a real window, so its content is measured and laid out by
        // hand, at most 1080 by 1920. This makes its RecyclerView create child rows that can be
        // read and clicked.
        pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        pop.layout(0, 0, pop.getMeasuredWidth(), pop.getMeasuredHeight());
        RecyclerView series = pop.findViewById(R.id.rv_pop_choose);
        // The second choice is the experiment-report series. Choosing it must leave a single
        // record, the lipid one.
        assertEquals(diary.getString(R.string.experiment_report), ((TextView) series.getChildAt(1)).getText().toString());
        series.getChildAt(1).performClick();
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("血脂", text(rv.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void afEventsListTheSubtypesRecordsAndAnEmptySubtypeOpensItsForm() {
        // Opens the atrial fibrillation event list for title, subType and pid. SubType 6 has one
        // record and is listed.
        AFUpdateEventActivity.goIntent(host, "血压", 6, 1001L);
        AFUpdateEventActivity events = next(host, AFUpdateEventActivity.class);
        RecyclerView rv = events.findViewById(R.id.recyclerview);
        await(() -> rv.getChildCount() == 1);
        assertEquals("血压", text(rv.getChildAt(0), R.id.tv_title));
        // 标题栏：没有图的菜单图标不占位，右侧文字不压住标题
        assertEquals(0, events.findViewById(R.id.bar_iv_menu1).getWidth() + events.findViewById(R.id.bar_iv_menu2).getWidth());

        // SubType 17 has no records, so the list must finish itself and open an empty form, which
        // carries subType as the string "17".
        AFUpdateEventActivity.goIntent(host, "出血", 17, 1001L);
        AFUpdateEventActivity none = next(host, AFUpdateEventActivity.class);
        await(none::isFinishing);
        EntryFormActivity form = next(none, EntryFormActivity.class);
        assertEquals("17", form.getIntent().getStringExtra("subType"));

        // 出血部位选牙龈并保存；从房颤事件列表再打开，单选的答案照常显示
        RecyclerView questions = form.findViewById(R.id.rv);
        await(() -> questions.getChildCount() > 1);
        // Taps the option area of the first question row and saves. Reopening the saved record
        // from the event list must show that option selected.
        questions.getChildAt(1).findViewById(R.id.ll).performClick();
        form.findViewById(R.id.bt_up).performClick();
        await(form::isFinishing);
        AFUpdateEventActivity.goIntent(host, "出血", 17, 1001L);
        AFUpdateEventActivity bleeding = next(host, AFUpdateEventActivity.class);
        RecyclerView list = bleeding.findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        RecyclerView shown = next(bleeding, EntryFormActivity.class).findViewById(R.id.rv);
        await(() -> shown.getChildCount() > 1);
        assertTrue(shown.getChildAt(1).findViewById(R.id.tv_option).isSelected());
    }

    @Test
    public void theEntriesOfTheHypertensionMenuAndTheShortEcgHaveTheirForms() {
        RecyclerView rv = null;
        // Each form must show more than two rows. Only the last one, short ECG "5", is kept in rv
        // for the checks after the loop. The separate final variable questions exists because the
        // lambda cannot capture rv, which is reassigned.
        for (String subType : new String[]{"3", "4", "22", "5"}) { // 抗凝用药、心率、其他（“+ 录入”的高血压和糖尿病），短程心电
            EntryFormActivity.goIntent(host, "", "1", subType, null, null, false, false, false);
            RecyclerView questions = rv = next(host, EntryFormActivity.class).findViewById(R.id.rv);
            await(() -> questions.getChildCount() > 2);
        }
        // 短程心电有仪表盘读的平均、最高、最低心率
        assertEquals("平均心率：最高心率：最低心率：", text(rv.getChildAt(2), R.id.tv_title) + text(rv.getChildAt(3), R.id.tv_title)
                + text(rv.getChildAt(4), R.id.tv_title));
    }

    @Test
    public void aReportPhotoIsUploadedForRecognitionAndNothingRecognisedIsSaid() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The blood-routine form, subType "9", has two rows; the second holds the image picker.
        EntryFormActivity.goIntent(host, "血常规", "1", "9", null, null, false, false, false, true, true);
        EntryFormActivity form = next(host, EntryFormActivity.class);
        RecyclerView rv = form.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 2);
        // The object count is taken before the pick, so exactly one upload can be checked
        // afterwards.
        int stored = OssRoutes.OBJECTS.size();
        rv.getChildAt(1).findViewById(R.id.iv_img).performClick();
        Intent pick = nextForResult(form, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        // Answers the picker with a file Uri of a generated PNG. The server recognises nothing in
        // it, so the form must show the failed_to_identify_the_data toast.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("report.png"))));
        await(() -> form.getString(R.string.failed_to_identify_the_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored + 1, OssRoutes.OBJECTS.size());
    }

    @Test
    public void theFollowUpHistoryListsOnlyFollowUps() {
        // Inserts a follow-up record directly into the store. Opening the diary with 1 must list
        // only this record, not the seeded ones.
        JsonObject visit = new JsonObject();
        visit.addProperty("patientPid", 1001);
        visit.addProperty("type", 5);
        visit.addProperty("subType", 99);
        visit.addProperty("series", 300);
        visit.addProperty("seriesType", "随访");
        visit.addProperty("eventTitle", "术后随访");
        visit.addProperty("quickEvent", 0);
        visit.addProperty("version", 1);
        visit.addProperty("createTime", "2026-12-10 09:00:00");
        visit.addProperty("summary", "恢复良好");
        visit.add("answers", new com.google.gson.JsonArray());
        server.store.insert("timeSeries", visit);
        HealthDiaryActivity.goIntent(host, 1);
        HealthDiaryActivity history = next(host, HealthDiaryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("术后随访", text(rv.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aQuickEventWithTwoPhotosUploadsBothAndChoosingItsTypeLaterKeepsItsNote() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // -1 opens an empty quick event; later tests pass a stored pid to reopen one.
        QuickEventActivity.goIntent(host, -1);
        QuickEventActivity quick = next(host, QuickEventActivity.class);
        int stored = OssRoutes.OBJECTS.size();
        RecyclerView pics = quick.findViewById(R.id.rv_pic);
        // At first the picture list holds one tile. After two photos are picked it holds three.
        await(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent pick = nextForResult(quick, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        // Two Uris in ClipData, as a multi-select picker returns them; the label is left empty.
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(photo("a.png")));
        photos.addItem(new ClipData.Item(Uri.fromFile(photo("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(quick).receiveResult(pick, Activity.RESULT_OK, picked);
        await(() -> pics.getChildCount() == 3);
        ((EditText) quick.findViewById(R.id.et_note)).setText("饭后拍的");
        quick.findViewById(R.id.tv_submit).performClick();
        await(quick::isFinishing);
        // Both photos must be uploaded, one object each.
        assertEquals(stored + 2, OssRoutes.OBJECTS.size());

        HealthDiaryActivity.goIntent(host, 0);
        HealthDiaryActivity diary = next(host, HealthDiaryActivity.class);
        RecyclerView rv = diary.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == records());
        // The new quick event is listed first, and its count reads "+2".
        assertEquals("快速录入", text(rv.getChildAt(0), R.id.tv_title));
        assertEquals("+2", text(rv.getChildAt(0), R.id.tv_count));

        // 给它选类型（血脂）：备注留在记录上
        rv.getChildAt(0).performClick();
        QuickEventActivity choose = next(diary, QuickEventActivity.class);
        await(() -> ((RecyclerView) choose.findViewById(R.id.rv_pic)).getAdapter() != null);
        choose.findViewById(R.id.tv_blood_lipid).performClick();
        choose.findViewById(R.id.tv_submit).performClick();
        await(choose::isFinishing);
        List<JsonObject> lipids = server.store.where("timeSeries", "subType", "10");
        // The last lipid row is checked because the seeded data already holds a lipid record.
        assertTrue(lipids.get(lipids.size() - 1).get("answers").toString().contains("\"remark\",\"questionValue\":\"饭后拍的\""));
    }

    /** A quick event given its type later opens, from the health records, as a form with the time it was recorded for. */
    @Test
    public void aQuickEventTypedLaterOpensWithItsTime() {
        // insert returns the stored row with its pid, which is then used to reopen this quick
        // event.
        JsonObject quick = server.store.insert("timeSeries", JsonParser.parseString("{\"patientPid\":1001,\"type\":0,\"subType\":96,"
                + "\"series\":5,\"seriesType\":\"其他\",\"eventTitle\":\"快速录入\",\"quickEvent\":1,\"createTime\":\"2026-12-12 09:15:00\","
                + "\"answers\":[{\"questionKey\":\"pictures\",\"questionValue\":\"a.png\"}]}").getAsJsonObject());
        QuickEventActivity.goIntent(host, quick.get("pid").getAsLong());
        QuickEventActivity choose = next(host, QuickEventActivity.class);
        await(() -> ((RecyclerView) choose.findViewById(R.id.rv_pic)).getAdapter() != null);
        choose.findViewById(R.id.tv_blood_lipid).performClick();
        choose.findViewById(R.id.tv_submit).performClick();
        await(choose::isFinishing);
        HealthDiaryActivity.goIntent(host, 0);
        HealthDiaryActivity diary = next(host, HealthDiaryActivity.class);
        RecyclerView rv = diary.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == records());
        rv.getChildAt(0).performClick();
        RecyclerView form = next(diary, EntryFormActivity.class).findViewById(R.id.rv);
        await(() -> form.getChildCount() > 1);
        // The form opened from the diary must show the quick event's stored createTime, to the
        // minute.
        assertEquals("记录时间：2026-12-12 09:15", text(form.getChildAt(0), R.id.tv_time));
    }

    /** The seeded short-ECG readings show their dates in the form history. */
    @Test
    public void theSeededShortEcgReadingsShowTheirDates() {
        // Opens the form history for subType 5 and user 1001; the two seeded readings are listed
        // newest first.
        EntryFormHistoryActivity.goIntent(host, 1, 5, 1001L);
        RecyclerView rv = next(host, EntryFormHistoryActivity.class).findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 2);
        assertEquals("2026-01-01", text(rv.getChildAt(0), R.id.tv_time));
        assertEquals("2025-12-24", text(rv.getChildAt(1), R.id.tv_time));
    }

    @Test
    public void aQuickEventWithoutPicturesIsRefusedBeforeAnyRequest() {
        QuickEventActivity.goIntent(host, -1);
        QuickEventActivity quick = next(host, QuickEventActivity.class);
        // Requests made while the screen loaded are cleared, so only what the submit causes is
        // counted. Picking a type without pictures must show please_choose_pic, send nothing and
        // keep the screen open.
        server.requests.clear();
        quick.findViewById(R.id.tv_blood_routine).performClick();
        quick.findViewById(R.id.tv_submit).performClick();
        // A single idle lets the toast be posted before it is read.
        idle();
        assertEquals(quick.getString(R.string.please_choose_pic), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
        assertFalse(quick.isFinishing());
    }

    @Test
    public void theSelfAssessmentHistoryListsTheStoredAssessments() {
        AssessmentHistoryActivity.goIntent(host);
        AssessmentHistoryActivity history = next(host, AssessmentHistoryActivity.class);
        LineChart chart = history.findViewById(R.id.linechart);
        // The chart plots the three stored assessments. The latest total and its difference from
        // the previous one are shown beside it.
        await(() -> chart.getData() != null);
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("79.5", text(history.getWindow().getDecorView(), R.id.tv_total_score));
        assertEquals("较上次 +5.5", text(history.getWindow().getDecorView(), R.id.tv_score_vs));

        // 去测评：生活健康自评，每项用滑块（SeekBarActivity，标题 id 为编译值 2131231872）
        history.findViewById(R.id.bt_inspect).performClick();
        // bt_inspect opens the self-assessment form with five rows. The first row's input opens
        // SeekBarActivity for a result.
        EntryFormActivity form = next(history, EntryFormActivity.class);
        RecyclerView rv = form.findViewById(R.id.rv);
        await(() -> rv.getChildCount() == 5);
        rv.getChildAt(0).findViewById(R.id.tv_input).performClick();
        Intent ask = nextForResult(form, i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(SeekBarActivity.class.getName()));
        SeekBarActivity slider = Robolectric.buildActivity(SeekBarActivity.class, ask).setup().get();
        assertEquals(2131231872, R.id.tv_title);
        assertEquals("睡眠质量", text(slider.getWindow().getDecorView(), R.id.tv_title));
        ((SeekBar) slider.findViewById(R.id.seekbar)).setProgress(80);
        slider.findViewById(R.id.bt_up).performClick();
        shadowOf(form).receiveResult(ask, shadowOf(slider).getResultCode(), shadowOf(slider).getResultIntent());
        form.findViewById(R.id.bt_up).performClick();
        await(form::isFinishing);
        assertEquals("睡眠质量 80分", server.store.where("timeSeries", "subType", "304").get(0).get("summary").getAsString());
        // 新的一次评估：生活 80，心率、血压、体重沿用上次的 80、78、76
        await(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == 4);
        assertEquals("78.5", text(history.getWindow().getDecorView(), R.id.tv_total_score));
        assertEquals("良好", text(history.getWindow().getDecorView(), R.id.tv_score_title));
    }

    /**
     * Takes the next intent started from the given activity, checks that it targets cls, and
     * builds the activity. This throws if nothing was started. Calling visible() attaches the
     * window, so views are laid out and have real sizes, such as the menu icon widths.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** The next activity started for a result that matches (plain starts queued before it are passed over). */
    private static Intent nextForResult(Activity from, Predicate<Intent> match) {
        // On each pass, a non-matching head of the queue is removed, so plain starts ahead of the
        // wanted one are dropped for good. The wait ends once the head matches, and it is then
        // taken off the queue.
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
            if (started != null && !match.test(started.intent)) shadowOf(from).getNextStartedActivityForResult();
            return started != null && match.test(started.intent);
        });
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /**
     * Writes a 40 by 30 PNG into the cache directory, so picker results point at a real image
     * file.
     */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The logged-in user's health records on the server. */
    private int records() {
        // Reads the store on every call, so the count reflects any inserts or deletes made earlier
        // in the test.
        return server.store.where("timeSeries", "patientPid", "1001").size();
    }

    /** The first view under root that matches. */
    private static View find(View root, Predicate<View> match) {
        // Depth-first search: if root matches, the loop does not run and root is returned.
        // Otherwise children are searched in order and the first hit is returned; null means
        // nothing matched.
        for (int i = 0; !match.test(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return match.test(root) ? root : null;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing under root or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from the stand-in's threads). */
    private static void await(BooleanSupplier condition) {
        // Allows at most 400 rounds of an idle plus a 10 ms sleep, so waits of roughly four
        // seconds or more, before the final assertion fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a failed assertion, so the test stops instead of
                // checking a condition it did not wait for.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
