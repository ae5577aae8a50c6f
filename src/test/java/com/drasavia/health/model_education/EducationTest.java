/*
 * Drives the education screens against the test server's seeded articles, categories and
 * collections, each test starting from a fresh login. A screen is opened the way the app opens it,
 * through its goIntent on a host activity. Because replies come back on other threads, every check
 * waits with until() before it reads rows, tabs or the loading frame's text. Results are checked
 * both in the views and in the server's store and request log. The failure test points the
 * server.url property at a dead port and must set it back before it retries.
 */
package com.drasavia.health.model_education;

import static com.drasavia.health.model_home.HomeKit.start;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.activity.h5.ShowH5Activity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Education articles: category tabs, keyword search, my collection (seed: stubs/server/seed/information.json). */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {
    /**
     * The server that login() resets before each test; tests insert, clear and query its store
     * directly.
     */
    private StandIn s;
    /**
     * The token the login saved; article links must end with it as a query parameter.
     */
    private String token;

    /**
     * Runs before every test, so each one starts with the seed data, cleared settings and no
     * leftover EventBus subscribers.
     */
    @Before
    public void login() throws Exception {
        s = HomeKit.login();
        token = SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getToken();
    }

    @Test
    public void eachCategoryTabListsItsArticlesAndPagesOn() throws Exception {
        // Adds 16 copies of seeded article 3203 to its category, so that category spans more than
        // one page.
        for (int i = 1; i <= 16; i++) {
            JsonObject a = s.store.byPid("informationMessages", 3203).deepCopy();
            // Without its pid the copy is inserted as a new row rather than clashing with 3203.
            a.remove("pid");
            a.addProperty("title", "用药问答 " + i);
            // The day is 10 + i, so i = 1 gives day 11 and i = 16 gives day 26: every copy gets
            // its own two-digit day.
            a.addProperty("createTime", "2026-10-" + (10 + i) + " 09:00:00");
            s.store.insert("informationMessages", a);
        }
        EducationActivity edu = start(EducationActivity.class, EducationActivity::goIntent);
        // Child 0 of the sliding tab layout is the strip that holds one view per category.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) edu.findViewById(R.id.slidingtablayout)).getChildAt(0);
        // Two tabs means the category request has answered; the second tab's label is checked
        // next.
        until(() -> tabs.getChildCount() == 2);
        assertEquals("用药指导", ((TextView) tabs.getChildAt(1)).getText().toString());
        ViewPager pager = edu.findViewById(R.id.viewpager);
        // The pager's child 0 is the first tab's page, which holds its own list.
        RecyclerView first = pager.getChildAt(0).findViewById(R.id.recyclerview);
        until(() -> first.getChildCount() == 2);
        assertEquals("什么是房颤", title(first, 0));
        assertEquals("房颤的症状", title(first, 1));

        tabs.getChildAt(1).performClick();
        RecyclerView second = pager.getChildAt(1).findViewById(R.id.recyclerview);
        // The second tab's list may have no adapter until its request answers, so the wait checks
        // for null first. It counts adapter items, not child views, because only the rows on
        // screen are children.
        until(() -> second.getAdapter() != null && second.getAdapter().getItemCount() == 15);
        assertEquals("抗凝药物怎么吃", title(second, 0));
        SmartRefreshLayout more = pager.getChildAt(1).findViewById(R.id.smartrefreshlayout);
        // After this load-more the category holds 17 articles: a first page of 15 and a second
        // page of 2.
        pullUp(more);
        assertEquals(17, second.getAdapter().getItemCount());
        // A third load-more returns nothing, which turns off further paging.
        pullUp(more);
        assertFalse(more.autoLoadMore());    // the empty third page ended paging

        // Tapping the first article of the first tab opens it in ShowH5Activity.
        first.getChildAt(0).performClick();
        Intent page = shadowOf(edu).getNextStartedActivity();
        assertEquals(ShowH5Activity.class.getName(), page.getComponent().getClassName());
        // The link is built on the app's own host, with from=app and the login token appended.
        assertEquals("https://www.health-app.example/h5/article/3201.html?from=app&token=" + token, page.getStringExtra("link"));
        // the app's own host loads from the stand-in, which serves the article
        String loaded = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) HomeKit.show(ShowH5Activity.class, page)
                .findViewById(R.id.webview)).getView()).getLastLoadedUrl();
        // The web view loads the same path and query with the app host swapped for the server's
        // URL.
        assertEquals(s.url + "h5/article/3201.html?from=app&token=" + token, loaded);
        // Fetching that URL over HTTP returns a page that contains the article's title.
        assertTrue(new String(new URL(loaded).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("什么是房颤"));
    }

    @Test
    public void aKeywordSearchFindsOnlyMatchingTitles() throws Exception {
        SearchEducationActivity search = start(SearchEducationActivity.class, SearchEducationActivity::goIntent);
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        // A one-character keyword; only one seeded title contains it.
        search(search, "药");
        until(() -> rv.getChildCount() == 1);
        assertEquals("抗凝药物怎么吃", title(rv, 0));
        Spanned shown = (Spanned) ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText();
        // The first coloured span starts at index 2, which is where the keyword sits in the
        // matched title.
        assertEquals(2, shown.getSpanStart(shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0]));
    }

    @Test
    public void removingACollectedArticleDropsItFromTheCollection() throws Exception {
        EducationCollectionActivity mine = start(EducationCollectionActivity.class, EducationCollectionActivity::goIntent);
        RecyclerView rv = mine.findViewById(R.id.recyclerview);
        until(() -> rv.getChildCount() == 1);    // the collected article that was deleted (3299) is not listed
        assertEquals("什么是房颤", title(rv, 0));

        // A long press asks for confirmation; the dialog's positive button removes the article
        // from the collection.
        rv.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the adapter count, since a list that has emptied has no child rows to count.
        until(() -> rv.getAdapter().getItemCount() == 0);
        // With nothing collected, the loading frame shows the collection tip instead of the list.
        assertEquals(mine.getString(R.string.collection_tips), loadingText(mine));
        // The store holds no collection row whose messagePid is "3201" (compared as a string).
        assertTrue(s.store.where("messageCollections", "messagePid", "3201").isEmpty());
    }

    @Test
    public void aCollectionThatFailedToLoadIsLoadedByATapOnTheError() throws Exception {
        // nowhere() gives a loopback port with no listener, so the first load fails as it would
        // without a network.
        System.setProperty("server.url", HomeKit.nowhere());
        EducationCollectionActivity mine = start(EducationCollectionActivity.class, EducationCollectionActivity::goIntent);
        // The resource string is the receiver, so a null from loadingText() while the frame is
        // hidden only returns false and throws nothing.
        until(() -> mine.getString(R.string.net_error).equals(loadingText(mine)));
        // The address is restored before the tap so that the retry reaches the server.
        System.setProperty("server.url", s.url);
        ((ViewGroup) mine.findViewById(R.id.loadingframelayout)).getChildAt(0).performClick();
        RecyclerView rv = mine.findViewById(R.id.recyclerview);
        // After the retry the list holds only the one live collected article.
        until(() -> rv.getChildCount() == 1);
        assertEquals("什么是房颤", title(rv, 0));
    }

    @Test
    public void emptyKeywordNoMatchAndNoCategories() throws Exception {
        SearchEducationActivity search = start(SearchEducationActivity.class, SearchEducationActivity::goIntent);
        // Request count before the empty search, compared afterwards.
        int served = s.requests.size();
        // An empty keyword is rejected with a toast before any request is made.
        search(search, "");
        assertEquals(search.getString(R.string.ple_fillin_title_), ShadowToast.getTextOfLatestToast());
        assertEquals(served, s.requests.size());    // nothing was asked for

        // A keyword that matches no title.
        search(search, "心电图");
        until(() -> search.getString(R.string.no_content).equals(loadingText(search)));
        // The empty result ends paging, so load-more will not start.
        assertFalse(((SmartRefreshLayout) search.findViewById(R.id.smartrefreshlayout)).autoLoadMore());

        // Clears the category table in place; the next screen then gets no categories to make tabs
        // from.
        s.store.rows("messageCategories").clear();
        EducationActivity edu = start(EducationActivity.class, EducationActivity::goIntent);
        // With no categories the screen shows its no-information text in the loading frame.
        until(() -> edu.getString(R.string.no_nifomation_msg).equals(loadingText(edu)));
    }

    /**
     * Types the keyword and sends the IME search action, as the keyboard's search key would.
     */
    private void search(SearchEducationActivity search, String keyword) {
        EditText et = search.findViewById(R.id.et_text);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A load-more, waited for until its footer is gone. */
    private static void pullUp(SmartRefreshLayout more) throws InterruptedException {
        // autoLoadMore() returns false when paging has ended, so this assertion fails fast if no
        // load can start.
        assertTrue(more.autoLoadMore());
        until(() -> !more.getChildAt(0).isShown());
    }

    private static String title(RecyclerView rv, int row) {
        // Row is an index among the on-screen child views, not an adapter position.
        return ((TextView) rv.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    private static String loadingText(Activity a) {
        TextView tv = a.findViewById(R.id.loadingframelayout).findViewById(R.id.loading_tv);
        // Null when the frame has no such text view or it is hidden, so callers can compare
        // against a string.
        return tv == null || !tv.isShown() ? null : tv.getText().toString();
    }
}
