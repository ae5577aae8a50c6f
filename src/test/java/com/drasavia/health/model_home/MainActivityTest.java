package com.drasavia.health.model_home;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.HomeKit.next;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasavia.health.R;
import com.drasavia.health.activity.aiaf.AiAF3Activity;
import com.drasavia.health.activity.aiaf.AiAFQuestionnaireActivity;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.activity.h5.ShowH5TucaoActivity;
import com.drasavia.health.activity.h5.ShowRehabilitationH5Activity;
import com.drasavia.health.model_education.EducationActivity;
import com.drasavia.health.model_home.activity.AFTreatment2Activity;
import com.drasavia.health.model_home.activity.AssessmentHistoryActivity;
import com.drasavia.health.model_home.activity.HealthDiaryActivity;
import com.drasavia.health.model_home.activity.HeartRateScopeMonitorActivity;
import com.drasavia.health.model_home.activity.medication.MedicationPlanActivity;
import com.drasavia.health.model_home.activity.message.ChatMsgActivity;
import com.drasavia.health.model_home.activity.message.MessageActivity;
import com.drasavia.health.model_mine.MineActivity;
import com.drasavia.health.model_mine.activity.LoginActivity;
import com.drasavia.health.model_mine.activity.family.FamiltActivity;
import com.drasavia.health.model_utils.EntryFormActivity;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.common.EventBusTag;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.sputil.SpKey;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen (MainActivity): health score, "my data" tiles, doctor header and binding, function grid, carousel,
 *  the "+" entries, the AI AF warning pop and the unread badges, all from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs after every test so that HomeKit state from one test does not carry into the next.
     */
    @After
    public void close() throws InterruptedException {
        HomeKit.close();
    }

    private static MainActivity home() throws InterruptedException {
        MainActivity main = HomeKit.start(MainActivity.class, MainActivity::goIntent);
        until(() -> text(main, R.id.tv_mydata_1).equals("72"));
        return main;
    }

    /**
     * Reads a view's text as a String; it throws if the id is missing or the view is not a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown alert dialog with this message. */
    private static AlertDialog dialog(String message) throws InterruptedException {
        // A one-slot array because the polling lambda cannot assign a local variable; it stays
        // null until a matching dialog is seen.
        AlertDialog[] found = new AlertDialog[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = d.findViewById(android.R.id.message);
                // Only showing dialogs whose android.R.id.message equals the text exactly are
                // taken; if several match, the last one in ShadowDialog's list wins.
                if (d.isShowing() && m != null && message.equals(m.getText().toString())) found[0] = (AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void confirm(AlertDialog dialog) {
        // The positive button's handler may post work, so the main looper is idled afterwards to
        // let any screen or toast it starts be recorded before the caller checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject form(StandIn s, int subType, String time, String... answers) {
        // Builds a timeSeries row for patient 1001, the logged-in user, with the given subType and
        // time. Its answers are keyed question1, question2 and so on in argument order, so form(s,
        // 6, t, "150", "95", "110") stores question1=150, question2=95, question3=110.
        JsonObject row = JsonParser.parseString("{\"patientPid\":1001,\"type\":1,\"subType\":" + subType
                + ",\"createTime\":\"" + time + "\",\"answers\":[]}").getAsJsonObject();
        for (int i = 0; i < answers.length; i++) {
            row.getAsJsonArray("answers").add(JsonParser.parseString("{\"questionKey\":\"question" + (i + 1)
                    + "\",\"questionValue\":\"" + answers[i] + "\"}"));
        }
        // Returns the row as the store inserted it, so a caller could read fields the store adds,
        // such as pid.
        return s.store.insert("timeSeries", row);
    }

    @Test
    public void loggedInHomeShowsScoreTilesGridAndCarouselFromTheServer() throws Exception {
        // With nothing bound yet, the header shows the unbind text and the grid has all eight
        // cells; the blood-pressure tiles split systolic and diastolic over two views.
        login();
        MainActivity main = home();
        assertEquals("128", text(main, R.id.tv_mydata_2));
        assertEquals("82", text(main, R.id.tv_mydata_2_2));
        assertEquals("N/A", text(main, R.id.tv_mydata_3));
        assertEquals("82.0", text(main, R.id.tv_mydata_4));
        until(() -> main.findViewById(R.id.tv_score_change).getVisibility() == View.VISIBLE);
        assertEquals("+5.5", text(main, R.id.tv_score_change)); // 79.5 after 74
        assertEquals(main.getString(R.string.self_test_tips2), text(main, R.id.tv_tips));
        RecyclerView grid = main.findViewById(R.id.rv_function);
        until(() -> grid.getAdapter().getItemCount() == 8 && main.findViewById(R.id.rl_carousel).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.banner).getVisibility() == View.VISIBLE); // from two replies, in either order
        assertEquals(main.getString(R.string.unbind_doc), text(main, R.id.tv_doc_name));
    }

    /** The ring's change against the previous assessment reads to one decimal (64.8 after 79.5). */
    @Test
    public void theRingsChangeReadsToOneDecimal() throws Exception {
        StandIn s = login();
        s.store.insert("healthScores", JsonParser.parseString("{\"patientPid\":1001,\"createTime\":\"2026-12-13 09:00:00\","
                + "\"score\":64,\"scoreDecimal\":64.8,\"scoreTitle\":\"一般\",\"lifeScore\":25}").getAsJsonObject());
        MainActivity main = home();
        until(() -> main.findViewById(R.id.tv_score_change).getVisibility() == View.VISIBLE);
        // 64.8 minus the previous 79.5 is -14.7, so the sign and one decimal both come from the
        // subtraction.
        assertEquals("-14.7", text(main, R.id.tv_score_change));
    }

    @Test
    public void bindingTheSuggestedDoctorFromTheDialogShowsHimInTheHeader() throws Exception {
        StandIn s = login();
        MainActivity main = home();
        // The bind suggestion arrives as an AlertDialog once home has loaded; confirming it sends
        // the bind request for doctor 7887.
        confirm(dialog(main.getString(R.string.bind_doc_tips2)));
        until(() -> text(main, R.id.tv_doc_name).equals("李华" + main.getString(R.string.your_doc)));
        assertEquals(main.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // The binding must land in two places: the server's user row and the locally cached user
        // info that other screens read.
        assertEquals(7887, s.store.byPid("users", 1001).getAsJsonObject("doctor").get("pid").getAsLong());
        assertEquals(7887, SPreferencesUtil.getInstance(main).getUserInfo().getDocid());
    }

    @Test
    public void eachGridCellStartsItsScreen() throws Exception {
        login();
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.rv_function);
        until(() -> grid.getChildCount() == 8);
        // Grid positions in order; positions 2 and 5 both open the rehabilitation H5 page, so only
        // the class is checked, not which page.
        Class<?>[] screens = {AiAF3Activity.class, AFTreatment2Activity.class, ShowRehabilitationH5Activity.class,
                MedicationPlanActivity.class, FamiltActivity.class, ShowRehabilitationH5Activity.class,
                HealthDiaryActivity.class, EducationActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // asSubclass turns the Class<?> into a Class<? extends Activity> for next(), which is
            // handed the screen each tap is expected to start.
            next(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void headerTilesAndThePlusButtonOpenTheirScreens() throws Exception {
        StandIn s = login();
        // Attaches doctor 7887 both to the server's user row and to the cached info, so the header
        // opens a chat instead of offering to bind.
        JsonObject doctor = s.store.byPid("doctors", 7887);
        s.store.byPid("users", 1001).add("doctor", doctor);
        HomeKit.sp().addDocInfo(s.gson.fromJson(doctor, User.DoctorBean.class));
        MainActivity main = home();
        main.findViewById(R.id.tv_doc_name).performClick();
        // The chat screen receives the doctor's pid as the docPid extra; 0 would mean it was
        // missing.
        assertEquals(7887, next(main, ChatMsgActivity.class).getLongExtra("docPid", 0));
        until(() -> main.findViewById(R.id.tv_score_change).getVisibility() == View.VISIBLE); // menu 1 waits for the ring
        main.findViewById(R.id.iv_menu1).performClick();
        next(main, MineActivity.class);
        main.findViewById(R.id.iv_menu2).performClick();
        next(main, MessageActivity.class);
        main.findViewById(R.id.rsv).performClick();
        next(main, AssessmentHistoryActivity.class);
        main.findViewById(R.id.tv_mydata_click1).performClick();
        next(main, HeartRateScopeMonitorActivity.class);
        int[] tiles = {R.id.tv_mydata_click2, R.id.tv_mydata_click3, R.id.tv_mydata_click4};
        // Tiles 2, 3 and 4 open the entry form for subTypes 6, 7 and 304, the same subTypes whose
        // readings fill those tiles.
        String[] subTypes = {"6", "7", "304"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(subTypes[i], next(main, EntryFormActivity.class).getStringExtra("subType"));
        }

        main.findViewById(R.id.ll_input).performClick();
        // The "+" button shows its entries in a PopupWindow, not a new screen, so the popup is
        // found through the application shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_event_1).performClick();
        assertEquals("17", next(main, EntryFormActivity.class).getStringExtra("subType"));
    }

    @Test
    public void adsAndRecommendationsOpenTheirPages() throws Exception {
        StandIn s = login();
        MainActivity main = home();
        ViewGroup carousel = main.findViewById(R.id.banner_textbannerview);
        // Waits for both published recommendations before tapping, because the text carousel fills
        // from its own reply.
        until(() -> carousel.getChildCount() == 2);
        carousel.getChildAt(0).performClick();
        Intent page = next(main, ShowH5Activity.class);
        assertEquals("抗凝治疗常见问题", page.getStringExtra("title")); // published ones, newest first
        assertEquals(s.url + "pages/anticoagulation.html", page.getStringExtra("link"));

        // The ad banner's first child is the ViewPager holding one page per ad.
        ViewPager ads = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        until(() -> ads.getChildCount() == 2);
        // A set is used because the ad order is not fixed; exactly one ad must open each H5 screen
        // type.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            ads.getChildAt(i).performClick();
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(ShowH5Activity.class.getName(), ShowH5TucaoActivity.class.getName())), opened);
    }

    @Test
    public void aiAfWarningWaitingForItsQuestionnairePopsUpAndOpensIt() throws Exception {
        StandIn s = login();
        // An unanswered (writeFlag 0) AF warning for the logged-in user; its store-assigned pid is
        // later expected on the questionnaire intent.
        JsonObject warning = s.store.insert("aiAfWarnings", JsonParser.parseString(
                "{\"createUserPid\":1001,\"measureTime\":\"2026-12-13 08:00:00\",\"level\":2,\"afFlag\":1,\"writeFlag\":0,\"afRisk\":0.6}")
                .getAsJsonObject());
        MainActivity main = home();
        until(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Checking for tv_yes tells the warning popup apart from other popups the home screen
            // may show, such as the "+" entries.
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_yes) != null;
        });
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("房颤发作中风险", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());
        pop.findViewById(R.id.tv_yes).performClick();
        Intent questionnaire = next(main, AiAFQuestionnaireActivity.class);
        // The questionnaire must receive the warning's own pid so that its answers attach to that
        // warning.
        assertEquals(warning.get("pid").getAsLong(), questionnaire.getLongExtra("aiAfWarnPid", 0));
        assertTrue(questionnaire.getBooleanExtra("takeMedicine", false));
    }

    @Test
    public void unreadMessagesFollowUpsAndTheRehabAlertBadgeTheHomeScreen() throws Exception {
        StandIn s = login();
        s.store.insert("messages", JsonParser.parseString(
                "{\"patientPid\":1001,\"messageType\":5,\"read\":false,\"title\":\"随访\",\"createTime\":\"2026-12-13 09:00:00\"}")
                .getAsJsonObject());
        // Flagging the first recovery plan lights the badge on grid cell 2, next to the message
        // badge on cell 1.
        s.store.rows("recoveryPlans").get(0).addProperty("alert", true);
        MainActivity main = home();
        RecyclerView grid = main.findViewById(R.id.rv_function);
        until(() -> grid.getChildCount() == 8 && badge(grid, 1) && badge(grid, 2));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        // Only the last BADGE_COUNT_UPDATE broadcast counts, since earlier ones may carry totals
        // from before every reply arrived.
        for (Intent i : sent) if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) last = i;
        assertNotNull(last);
        assertEquals(4, last.getIntExtra("badge_count", 0)); // 2 system + 1 doctor + 1 follow-up
    }

    private static boolean badge(RecyclerView grid, int cell) {
        // A null holder means the cell is not laid out yet, which counts as no badge so that
        // until() keeps waiting.
        RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(cell);
        return h != null && h.itemView.findViewById(R.id.view_badge).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pullToRefreshShowsNewReadingsRedOutsideTheirRanges() throws Exception {
        StandIn s = login();
        MainActivity main = home();
        // The c7 colour means a reading is in range and red2 means it is outside; tile 1 starts in
        // range with the seeded 72.
        int normal = ContextCompat.getColor(main, R.color.c7), red = ContextCompat.getColor(main, R.color.red2);
        assertEquals(normal, ((TextView) main.findViewById(R.id.tv_mydata_1)).getCurrentTextColor());

        // The third answer of subType 6 (110) becomes tile 1, and 150/95 become the blood-pressure
        // pair; subType 7's height 170 and weight 80 feed the BMI.
        form(s, 6, "2026-12-13 08:00:00", "150", "95", "110");
        form(s, 7, "2026-12-13 08:00:00", "170", "80"); // 身高, 体重
        ((SmartRefreshLayout) main.findViewById(R.id.smartrefreshlayout)).autoRefresh(); // pull to refresh
        // Tile 1 changing to "110" shows that the refresh reply was applied; until then the
        // colours would still be the old ones.
        until(() -> text(main, R.id.tv_mydata_1).equals("110"));
        for (int id : new int[]{R.id.tv_mydata_1, R.id.tv_mydata_2, R.id.tv_mydata_2_2, R.id.tv_mydata_3}) {
            assertEquals(red, ((TextView) main.findViewById(id)).getCurrentTextColor()); // BMI 80 / 1.7² = 27.7
        }
        assertEquals("80.0", text(main, R.id.tv_mydata_3));
    }

    @Test
    public void firstLookWalksThroughTheHomeGuideOnce() throws Exception {
        login();
        // Clearing the saved flag makes the home screen treat this as the user's first look, so
        // the guide runs.
        HomeKit.sp().saveParam(SpKey.FIRST_SHOW_GUIVIEW, false);
        MainActivity main = home();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int page : new int[]{R.string.core_guide_doctor, R.string.core_guide_score, R.string.core_guide_entry}) {
            until(() -> find(decor, main.getString(page)) != null);
            // The guide text itself may not be clickable, so the loop climbs parents until it
            // reaches the view that holds the click listener.
            View v = find(decor, main.getString(page));
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            if (page == R.string.core_guide_entry) { // the last page opens the "+" entries under it
                assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            }
            v.performClick();
        }
        // After the last page, the guide is gone, its "+" popup is closed and the flag is saved as
        // true, so the guide does not run again.
        assertNull(find(decor, main.getString(R.string.core_guide_entry)));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(true, HomeKit.sp().getParam(SpKey.FIRST_SHOW_GUIVIEW, false));
    }

    private static View find(View v, String text) {
        // A depth-first search by exact text that returns the first match in child order, or null
        // if none is found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void unfilledMergerSituationAsksToFillItIn() throws Exception {
        login();
        MainActivity main = home();
        // With no merger-situation form on record, home asks the user to fill one in, and
        // confirming opens it as type 1, subType 1.
        confirm(dialog(main.getString(R.string.health_tips_content)));
        Intent form = next(main, EntryFormActivity.class);
        assertEquals("1", form.getStringExtra("type"));
        assertEquals("1", form.getStringExtra("subType"));
    }

    @Test
    public void closedFeatureRecordKeepsFourCellsAndNoCarousel() throws Exception {
        StandIn s = login();
        // Every short-url record gets the value this test treats as a closed feature, before home
        // fetches it.
        for (JsonObject row : s.store.rows("shortUrls")) row.addProperty("shortUrl", "96");
        MainActivity main = home();
        until(() -> s.requests.stream().anyMatch(r -> r.path.equals("s/getShortUrlInfoByPid")));
        // The reply leaves the grid and carousel unchanged, so there is no change for until() to
        // wait on. A short sleep and a looper idle give the reply time to be applied before the
        // counts are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rv_function)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.rl_carousel).getVisibility());
    }

    @Test
    public void backNeverClosesTheHomeScreenAndAnUnknownSessionGoesToLogin() throws Exception {
        StandIn s = login();
        MainActivity main = home();
        // Back is handled by starting the launcher's home intent rather than finishing, so the
        // activity stays alive.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent out = shadowOf(main).getNextStartedActivity();
        assertTrue(out.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());

        s.tokens.clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN));
        until(() -> {
            // peek rather than get, so that polling does not consume the intent being waited for.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }
}
