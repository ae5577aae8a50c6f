/*
 * Drives the atrial-fibrillation warning screens under Robolectric. Each test logs in through
 * HomeKit, seeds rows into the StandIn store s, and opens screens the way the app does: the
 * alert's look-over button starts an intent, and started() turns it into a live ContainerActivity.
 * Each test then checks both the views and what reached the server, through s.store and
 * s.requests. The click, tap and layout helpers flush main-looper work, and until waits for
 * conditions that depend on asynchronous replies. The question helpers rely on each confirm
 * sending one saveAnswers request, whose first question pid saved() reads back in order.
 */
package com.drasavia.health.ui.fibrillation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.dialog.AFShowDialog;
import com.drasavia.health.model_home.activity.message.ChatMsgActivity;
import com.drasavia.health.server.AiafRoutes;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.ui.ContainerActivity;
import com.drasavia.health.ui.fibrillation.warn.AFWarnFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

/** Older AF warning screens (ContainerActivity fragments) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AFWarnScreensTest {
    /**
     * Pid every seeded row is written for (createUserPid, userPid) and that saved records and the
     * bound doctor are checked against.
     */
    private static final long USER = 1001L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew before each test by login; its store holds seeded and saved rows, and its requests
     * list every call the app made, in order.
     */
    private StandIn s;

    @Before
    public void login() throws Exception {
        s = HomeKit.login();
    }

    @After
    public void close() throws InterruptedException {
        // JUnit runs this even when a test fails, so every login is followed by its own
        // HomeKit.close.
        HomeKit.close();
    }

    @Test
    public void alertOpensTheWarningScreenWithTheUsersWarnings() throws Exception {
        // Seeds a level-1 warning from two days ago and a level-3 one from one day ago; by
        // warning(), the newer has afRisk 3 × 0.25 = 0.75 and afFlag 1.
        warning(2, 1);
        warning(1, 3);
        Activity warn = openWarnScreen();
        until(() -> text(warn, R.id.tv_risk_title).equals("房颤发作高风险"));
        // 75 is the newer warning's afRisk of 0.75 as a percentage, so the headline follows the
        // most recent warning, not the level-1 one.
        assertEquals("75", text(warn, R.id.tv_risk_rate));
        assertEquals(View.VISIBLE, warn.findViewById(R.id.cons_take_medicine).getVisibility());
        // History rows come newest first: row 0 is the level-3 warning from one day ago, row 1 the
        // level-1 warning from two days ago.
        until(() -> rows(warn, R.id.rv_historical).size() == 2);
        assertEquals("房颤发生风险高", text(rows(warn, R.id.rv_historical).get(0), R.id.tv_risk_level));
        assertEquals("房颤发生风险低", text(rows(warn, R.id.rv_historical).get(1), R.id.tv_risk_level));
        // One trend-line entry per seeded warning.
        assertEquals(2, ((com.github.mikephil.charting.charts.LineChart) warn.findViewById(R.id.trend_line_chart)).getData().getEntryCount());
    }

    @Test
    public void helpDialsTheHelplineAndRecordsTheCall() throws Exception {
        Activity warn = openWarnScreen();
        click(warn.findViewById(R.id.ll_help_container));
        // Read right after the click without polling, so the dial must start within the click's
        // main-looper work; the record below arrives later through a request.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        // Polled because the record is written by a server call; type 2 is the value this button
        // is expected to record.
        until(() -> s.store.rows("afInterventionsRecords").stream().anyMatch(r -> r.get("type").getAsLong() == 2));
    }

    /** The alert closes and opens the screen again; recreated, the screen keeps its one fragment. */
    @Test
    public void theAlertClosesTwiceAndTheRecreatedWarningScreenKeepsOneFragment() throws Exception {
        // A bare resumed activity is enough to host the alert.
        AFShowDialog dialog = new AFShowDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        // Closing and then showing the same dialog again checks that a dismissed alert can still
        // open the screen with look-over.
        click(dialog.findViewById(R.id.tv_close));
        dialog.show();
        click(dialog.findViewById(R.id.tv_look_over));
        assertFalse(dialog.isShowing());
        // The started intent is built into a ContainerActivity directly, keeping the controller so
        // the activity can be recreated.
        ActivityController<ContainerActivity> warn = Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        until(() -> text(warn.get(), R.id.tv_healthy_title).equals("暂无房颤风险"));
        // the warning page's reply too, so that none is still on its way to the screen being recreated
        until(() -> ((com.github.mikephil.charting.charts.LineChart) warn.get().findViewById(R.id.trend_line_chart)).getData() != null);
        // recreate() destroys and rebuilds the activity from its saved state; the warning fragment
        // must still appear exactly once afterwards.
        warn.recreate();
        assertEquals(1, warn.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AFWarnFragment).count());
    }

    /** No warning: the healthy card with its tip, and the day's readings as a bar whose tap shows their shares. */
    @Test
    public void withoutWarningsTheHealthyCardAndTheStatisticsShow() throws Exception {
        // One statistics row for yesterday with 2 suspected and 20 normal readings, the counts the
        // pie legends must later show.
        JsonObject day = new JsonObject();
        day.addProperty("userPid", USER);
        // Keeps the first ten characters of the time formatted for exactly one day before now.
        day.addProperty("dateTime", AiafRoutes.format(System.currentTimeMillis() - 86_400_000L).substring(0, 10));
        day.addProperty("suspectedAtrialFibrillationNumber", 2);
        day.addProperty("noAbnormalitiesNumber", 20);
        s.store.insert("hiresearch", day);
        Activity warn = openWarnScreen();
        until(() -> text(warn, R.id.tv_noting_tips).equals("请继续佩戴手表监测"));
        assertEquals("暂无房颤风险", text(warn, R.id.tv_healthy_title));
        // With no warning seeded, the risk card is hidden rather than shown empty.
        assertEquals(View.GONE, warn.findViewById(R.id.cl_risk_container).getVisibility());
        BarChart chart = warn.findViewById(R.id.statistics_bar_chart);
        // The chart's data arrives asynchronously; it must be shown with data before it is laid
        // out and tapped.
        until(() -> chart.isShown() && chart.getData() != null);
        // Layout gives the chart a non-zero size, which tap() needs for its bitmap and its centre
        // point.
        layout(warn);
        tap(chart);
        // Lays out again so the views the tap made visible are measured before they are read.
        layout(warn);
        // Legend 1 carries the 2 suspected readings and legend 5 the 20 normal ones seeded above.
        assertEquals("疑似房颤 2次", text(warn, R.id.tv_pie_legend_1));
        assertEquals(View.VISIBLE, warn.findViewById(R.id.group_container).getVisibility());
        assertEquals(View.VISIBLE, warn.findViewById(R.id.statistic_pie_chart).getVisibility());
        assertEquals("未见异常 20次", text(warn, R.id.tv_pie_legend_5));
    }

    @Test
    public void tookMedicineAnswersEveryQuestionThenTheWarningScreenReloads() throws Exception {
        // Today's level-2 warning, with afFlag 1; its medicine card must show for tookMedicine()
        // to go on.
        long w = warning(0, 2);
        Activity warn = openWarnScreen();
        Activity q = tookMedicine(warn);
        // Confirming the dose question with an empty input only toasts; the exact saved() list
        // checked below shows that no answer was sent.
        click(q.findViewById(R.id.view_input).findViewById(R.id.tv_confirm));
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) q.findViewById(R.id.et_input)).setText("1片");
        answer(q, "服用药物剂量", null);
        answer(q, "服用时间", null);
        answer(q, "有无以下症状", "心悸");
        answer(q, "症状评估", "症状轻微，不影响日常活动");
        // Counts the warning-page requests before the last answer, so the reload that answer
        // triggers can be told apart from earlier loads.
        int pages = requests("aiAtrialFibrillationWarning/selectAiAfWInfoPage");
        answer(q, "寻找诱因，是否有以下行为", "熬夜");
        until(() -> q.findViewById(R.id.ll_complete_container).getVisibility() == View.VISIBLE);
        // One saveAnswers per confirmed question, in order: 142 for the medicine question comes
        // before the drug answer 138; dose 140 and time 139 follow, then 135, 136 and 141 for the
        // three answers after them.
        assertEquals(List.of(142L, 138L, 140L, 139L, 135L, 136L, 141L), saved());
        // The typed dose is stored under question 140 as a single part.
        assertEquals("1片", stored(w, 140));
        // Completing the questions turns the warning's writeFlag from 0 to 1.
        assertEquals(1, s.store.byPid("aiAfWarnings", w).get("writeFlag").getAsInt());
        until(() -> requests("aiAtrialFibrillationWarning/selectAiAfWInfoPage") > pages);
        // After the reload, the answered warning no longer offers the medicine card.
        assertEquals(View.GONE, warn.findViewById(R.id.cons_take_medicine).getVisibility());
        // Runs main-looper tasks due within the next six seconds; only after that is the questions
        // screen expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(q.isFinishing());
    }

    /** Taking no medicine skips the drug questions: as the history row's preset, and as the 142 option's next question. */
    @Test
    public void noMedicineSkipsTheDrugQuestions() throws Exception {
        // Two warnings give two history rows: row 0 is today's level-2 warning and row 1
        // yesterday's level-1 one.
        long w = warning(0, 2);
        warning(1, 1);
        Activity warn = openWarnScreen();
        until(() -> rows(warn, R.id.rv_historical).size() == 2);
        View row = rows(warn, R.id.rv_historical).get(0);
        assertEquals("您在本次预警期间是否服用了药物？", text(row, R.id.tv_question_title));
        // Picks the no option on the row's own question card; the row is then looked up again and
        // confirmed with tv_determine.
        click(find(row, "没有"));
        click(rows(warn, R.id.rv_historical).get(0).findViewById(R.id.tv_determine));
        Activity q = started();
        // The questions screen opens past the drug questions, directly at the symptom question.
        until(() -> title(q).equals("有无以下症状"));
        // Only the preset answer was sent: question 142, stored with the no option.
        assertEquals(List.of(142L), saved());
        assertEquals("没有", stored(w, 142));

        // Second route: the older warning's detail page, its write button, and the medicine
        // question answered no inside the questions screen.
        click(rows(warn, R.id.rv_historical).get(1).findViewById(R.id.cl_title_container));
        Activity detail = started();
        until(() -> detail.findViewById(R.id.rl_write_container).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.rl_write_container));
        Activity q2 = started();
        answer(q2, "您在本次预警期间是否服用了药物？", "没有");
        // The no option leads to the symptom question here too, skipping the drug, dose and time
        // questions.
        until(() -> title(q2).equals("有无以下症状"));
    }

    @Test
    public void detailListsTheAnswersAndTheTimeQuestionShowsItsSavedTime() throws Exception {
        long w = warning(0, 2);
        // Seeds a time answer for question 139 before the screen opens, so the detail page has a
        // saved time to show.
        save(w, 139, "2026-01-02 08:30");
        Activity warn = openWarnScreen();
        until(() -> rows(warn, R.id.rv_historical).size() == 1);
        click(rows(warn, R.id.rv_historical).get(0).findViewById(R.id.cl_title_container));
        Activity detail = started();
        // The detail page lists seven answer rows, and row 3 is the time question.
        until(() -> rows(detail, R.id.rv_warning_record).size() == 7);
        View time = rows(detail, R.id.rv_warning_record).get(3);
        assertEquals("服用时间", text(time, R.id.tv_title));
        assertEquals("2026-01-02 08:30", text(time, R.id.tv_content));
        // Row 0 has no saved answer and shows a dash.
        assertEquals("-", text(rows(detail, R.id.rv_warning_record).get(0), R.id.tv_content));
        // Tapping an answered row opens the questions screen at that question, prefilled with the
        // saved time.
        click(time);
        Activity q = started();
        until(() -> title(q).equals("服用时间"));
        assertEquals("2026-01-02 08:30", text(q, R.id.tv_choice_time));
        // Confirming without changing the time moves on to the next question and stores the same
        // value again.
        click(q.findViewById(R.id.view_choice_time).findViewById(R.id.tv_confirm));
        until(() -> title(q).equals("有无以下症状"));
        assertEquals("2026-01-02 08:30", stored(w, 139));
    }

    /** The medicine time's range ends today at 00:00, which limits the date wheels only: 08:30 today can be picked. */
    @Test
    public void theMedicineTimeTakesTheHourAndMinutePickedToday() throws Exception {
        warning(0, 2);
        // Reaches the dose question through the alert's yes button and the drug answer.
        Activity q = tookMedicine(openWarnScreen());
        ((EditText) q.findViewById(R.id.et_input)).setText("1片");
        answer(q, "服用药物剂量", null);
        until(() -> title(q).equals("服用时间"));
        // Opens the date-time picker; its wheels are then found by walking the window's views.
        click(shown(q).findViewById(R.id.rl_time_container));
        ViewGroup wheels = wheels(q.getWindow().getDecorView());
        ((NumberPicker) wheels.getChildAt(3)).setValue(8);
        ((NumberPicker) wheels.getChildAt(4)).setValue(30);
        // The submit button is found by its label through find(), which climbs to the clickable
        // view around the label.
        click(find((View) wheels.getParent(), q.getString(R.string.stubs_picker_submit)));
        // substring(11) skips the date and the separating space, leaving the hour and minute that
        // were picked.
        assertEquals("08:30", text(q, R.id.tv_choice_time).substring(11));
    }

    @Test
    public void preventionListsTheQAndALikedOnce() throws Exception {
        Activity warn = openWarnScreen();
        click(warn.findViewById(R.id.ll_prevention_container));
        Activity qa = started();
        // The list starts with two seeded Q&A items.
        until(() -> rows(qa, R.id.rv_recyclerview).size() == 2);
        CheckBox like = rows(qa, R.id.rv_recyclerview).get(0).findViewById(R.id.cb_thumb_up);
        assertEquals("有用 12", like.getText().toString());
        // After the like, the count goes from 12 to 13 and the box is disabled once the server
        // replies, so an item can be liked only once.
        click(like);
        until(() -> !((CheckBox) rows(qa, R.id.rv_recyclerview).get(0).findViewById(R.id.cb_thumb_up)).isEnabled());
        assertEquals("有用 13", text(rows(qa, R.id.rv_recyclerview).get(0), R.id.cb_thumb_up));
        // The like is the only intervention record so far: QA 601, type 1, this user.
        JsonObject record = s.store.rows("afInterventionsRecords").get(0);
        assertEquals(List.of(601L, 1L, USER), List.of(record.get("afQaPid").getAsLong(), record.get("type").getAsLong(), record.get("userPid").getAsLong()));

        // Opening the list again reloads it: the liked item stays disabled while the other can
        // still be liked.
        click(warn.findViewById(R.id.ll_prevention_container));
        Activity again = started();
        until(() -> rows(again, R.id.rv_recyclerview).size() == 2);
        assertFalse(rows(again, R.id.rv_recyclerview).get(0).findViewById(R.id.cb_thumb_up).isEnabled());
        assertTrue(rows(again, R.id.rv_recyclerview).get(1).findViewById(R.id.cb_thumb_up).isEnabled());
    }

    @Test
    public void aQAndAPageThatFailsToLoadEndsItsLoadingAndSaysSo() throws Exception {
        // Ten copies of QA 601, each without its pid, plus the two seeded items make twelve, more
        // than a first page of ten.
        for (int i = 0; i < 10; i++) {
            JsonObject more = s.store.byPid("afQa", 601).deepCopy();
            more.remove("pid");
            s.store.insert("afQa", more);
        }
        Activity warn = openWarnScreen();
        click(warn.findViewById(R.id.ll_prevention_container));
        Activity qa = started();
        // The first page stops at ten rows, leaving two for a second page.
        until(() -> rows(qa, R.id.rv_recyclerview).size() == 10);
        // Points the app at HomeKit.nowhere() so the next load fails.
        System.setProperty("server.url", HomeKit.nowhere());
        SmartRefreshLayout more = qa.findViewById(R.id.srl_refresh_layout);
        // Starts a load-more pull that must fail and show the network-error toast.
        assertTrue(more.autoLoadMore());
        until(() -> qa.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        // Restores the real server URL before pulling again.
        System.setProperty("server.url", s.url);
        assertTrue(more.autoLoadMore()); // the failed load ended, so a pull loads again
        // The second page adds the remaining two items: 10 + 2 = 12.
        until(() -> rows(qa, R.id.rv_recyclerview).size() == 12);
    }

    @Test
    public void leavingAMessageWithoutADoctorBindsTheDefaultOneAndOpensTheChat() throws Exception {
        Activity warn = openWarnScreen();
        click(warn.findViewById(R.id.ll_prevention_container));
        Activity qa = started();
        // Leaving a message first asks in a dialog; its positive button binds a doctor and then
        // opens the chat.
        click(qa.findViewById(R.id.tv_leave_a_message));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The chat starts only after an asynchronous step, so the started intent is polled for.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatMsgActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the doctor's pid and name, and the same pid is now the user's bound
        // doctor.
        assertEquals(List.of(7887L, "李华"), List.of(chat.getLongExtra("docPid", 0), chat.getStringExtra("title")));
        assertEquals(7887L, s.store.byPid("users", USER).getAsJsonObject("doctor").get("pid").getAsLong());
        // A type-3 intervention record is written for the message.
        assertTrue(s.store.rows("afInterventionsRecords").stream().anyMatch(r -> r.get("type").getAsLong() == 3));
    }

    /** The alert dialog's "look over", as the app opens the warning screen. */
    private Activity openWarnScreen() throws Exception {
        // A bare activity hosts the dialog; the warning screen itself is taken from the
        // application's next started intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AFShowDialog dialog = new AFShowDialog(host);
        dialog.show();
        click(dialog.findViewById(R.id.tv_look_over));
        // Look-over must dismiss the alert before the screen opens.
        assertFalse(dialog.isShowing());
        return started();
    }

    /** Waits for the question titled title, picks option (if any) and confirms. */
    /** The alert's 有 opens the questions; the drug is answered and the dose question shows. */
    private Activity tookMedicine(Activity warn) throws Exception {
        // The medicine card appears only once the warning loads, so tv_yes is clicked after
        // waiting for it.
        until(() -> warn.findViewById(R.id.cons_take_medicine).getVisibility() == View.VISIBLE);
        click(warn.findViewById(R.id.tv_yes));
        Activity q = started();
        answer(q, "服用药物", "胺碘酮");
        until(() -> title(q).equals("服用药物剂量"));
        return q;
    }

    private void answer(Activity q, String title, String option) throws Exception {
        until(() -> title(q).equals(title));
        View view = shown(q);
        if (option != null) click(find(view, option));
        // Counts the saves before confirming, so the wait below ends only once this confirm has
        // sent a new saveAnswers request; a confirm that sends nothing must not go through here.
        int before = saved().size();
        click(view.findViewById(R.id.tv_confirm));
        until(() -> saved().size() > before);
    }

    /** The question view now shown. */
    private View shown(Activity q) {
        // Returns the first visible child of the question container, or null when none is visible.
        ViewGroup container = q.findViewById(R.id.ll_question_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) return container.getChildAt(i);
        }
        return null;
    }

    private String title(Activity q) {
        // Lays out first so visibility and text are current; returns "" when no question shows, so
        // until() conditions never compare against null.
        layout(q);
        View v = shown(q);
        return v == null ? "" : text(v, R.id.tv_question_title);
    }

    private long warning(int daysAgo, int level) {
        // Ends a minute before the day offset; for example, daysAgo 1 gives now − 86,400,000 −
        // 60,000 ms.
        long t = System.currentTimeMillis() - daysAgo * 86_400_000L - 60_000L;
        JsonObject row = new JsonObject();
        row.addProperty("createUserPid", USER);
        row.addProperty("level", level);
        // Risk rises a quarter per level: level 1 gives 0.25 and level 3 gives 0.75.
        row.addProperty("afRisk", level * 0.25);
        // Levels 2 and above are flagged; level 1 is not.
        row.addProperty("afFlag", level >= 2 ? 1 : 0);
        row.addProperty("afClassification", 1);
        row.addProperty("writeFlag", 0);
        row.addProperty("measureTime", AiafRoutes.format(t));
        row.addProperty("warningEndTime", AiafRoutes.format(t));
        // The warning window spans the hour before t.
        row.addProperty("warningStartTime", AiafRoutes.format(t - 3_600_000L));
        // Returns the pid the store assigned, which the tests use to look up answers and the
        // warning row.
        return s.store.insert("aiAfWarnings", row).get("pid").getAsLong();
    }

    /** An earlier answer to one question, as the stand-in keeps it. */
    private void save(long warnPid, long questionPid, String content) {
        JsonArray parts = new JsonArray();
        JsonObject part = new JsonObject();
        part.addProperty("answerContent", content);
        part.addProperty("answerValue", -1);
        parts.add(part);
        // One part with answerValue −1 carries the content; it is saved for USER with the current
        // time.
        AiafRoutes.saveAnswer(s, USER, 26, warnPid, questionPid, parts, "", "", AiafRoutes.format(System.currentTimeMillis()));
    }

    /** The saved answer's text (options joined with ";"). */
    private String stored(long warnPid, long questionPid) {
        // Scans this warning's answers for the question and returns the first match, or null when
        // none matches.
        for (JsonObject a : s.store.where("answers", "aiAfWarnPid", String.valueOf(warnPid))) {
            if (a.get("questionPid").getAsLong() == questionPid) {
                List<String> parts = new ArrayList<>();
                a.getAsJsonArray("answerContentJson").forEach(p -> parts.add(p.getAsJsonObject().get("answerContent").getAsString()));
                return String.join(";", parts);
            }
        }
        return null;
    }

    /** Question pids of the answers sent, in order. */
    private List<Long> saved() {
        List<Long> out = new ArrayList<>();
        // Reads only the first entry of each request's questionAnswerList, so a request carrying
        // several answers counts once.
        for (StandIn.Req r : s.requests) {
            if (r.path.equals("aiAtrialFibrillationWarning/saveAnswers")) {
                out.add(r.params.getAsJsonArray("questionAnswerList").get(0).getAsJsonObject().get("questionPid").getAsLong());
            }
        }
        return out;
    }

    private int requests(String path) {
        // Counts recorded requests with exactly this path; tests use it as a before-and-after
        // marker.
        return (int) s.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    /** The next activity started, created and resumed. */
    private Activity started() throws Exception {
        // Peeks without consuming, then consumes the intent so the next call sees the following
        // one.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Every screen these tests open is a ContainerActivity; an intent for any other class
        // fails here.
        assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
        return HomeKit.show(ContainerActivity.class, intent);
    }

    private List<View> rows(Activity a, int list) {
        // Lays out first so the RecyclerView attaches its rows; only attached child views are
        // returned, not every adapter item.
        layout(a);
        RecyclerView rv = a.findViewById(list);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The nearest clickable view around the text. */
    private static View find(View v, String text) {
        // Searches depth-first in child order; the first TextView whose whole text equals the
        // given text wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            View at = v;
            while (!at.hasOnClickListeners()) at = (View) at.getParent();
            return at;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The picker's wheels (year, month, day, hour, minute, second) under v. */
    private static ViewGroup wheels(View v) {
        // Returns the parent of the first NumberPicker met depth-first, which is expected to hold
        // all the wheels in order.
        if (v instanceof NumberPicker) return (ViewGroup) v.getParent();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewGroup found = wheels(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A tap in the middle of a drawn view. */
    private static void tap(View v) {
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid
        // out; the view is drawn once before it is touched.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        // Both events hit the centre, and the up comes 10 ms after the down, making a short tap.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap once the last tap's debounce is over. */
    private static void click(View v) {
        // Runs pending main-looper work before the click, and again after it so whatever the click
        // posted has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 1080 × 6000 px sizes give every view a size without a real window and let long
        // lists attach many rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }
}
