/*
 * Checks the message centre against the StandIn store. With or without a bound doctor, the centre
 * shows the newest system and doctor messages, and unread counts are read from its private badge
 * fields by reflection. Opening a row clears its badge, starts its list or chat and has the server
 * mark those messages read, so a reopened centre counts zero. The last test opens the news list
 * directly and filters it through a popup menu.
 */
package com.drasavia.health.model_home.activity;

import static com.drasavia.health.model_home.HomeKit.login;
import static com.drasavia.health.model_home.activity.HeartKit.text;
import static com.drasavia.health.model_home.HomeKit.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavia.health.model_home.HomeKit;
import com.drasavia.health.R;
import com.drasavia.health.base.bean.User;
import com.drasavia.health.model_education.EducationActivity;
import com.drasavia.health.model_home.activity.message.ChatMsgActivity;
import com.drasavia.health.model_home.activity.message.MessageActivity;
import com.drasavia.health.model_home.activity.message.NewsMessageListActivity;
import com.drasavia.health.model_home.activity.message.SysTemMessageListActivity;
import com.drasavia.health.server.StandIn;
import com.drasavia.health.utils.sputil.SPreferencesUtil;
import com.drasavia.health.utils.view.badgeview.QBadgeView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The message centre (MessageActivity): the newest message of each kind with its unread count, and its three rows. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static MessageActivity open() {
        return HomeKit.start(MessageActivity.class, MessageActivity::goIntent);
    }

    /** The unread count drawn on a row (mQBVPatient: system messages, mQBVDoc: the doctor's). */
    private static int badge(MessageActivity centre, String row) {
        // Reflection ties this helper to the field names, so renaming mQBVPatient or mQBVDoc in
        // the activity breaks it.
        return ((QBadgeView) ReflectionHelpers.getField(centre, row)).getBadgeNumber();
    }

    /** The seeded user bound to the seeded doctor, as a bind leaves them. */
    private static StandIn loginBound() throws Exception {
        StandIn s = login();
        JsonObject doctor = s.store.byPid("doctors", 7887).deepCopy();
        // Unlike the chat tests, this changes the store row in place and puts the doctor into
        // preferences through addDocInfo, with no second login.
        s.store.byPid("users", 1001).add("doctor", doctor);
        SPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).addDocInfo(s.gson.fromJson(doctor, User.DoctorBean.class));
        return s;
    }

    @Test
    public void centreShowsTheNewestMessagesAndTheirUnreadCounts() throws Exception {
        loginBound();
        MessageActivity centre = open();
        until(() -> badge(centre, "mQBVPatient") == 2);
        assertEquals("请按时服用抗凝药物", text(centre, R.id.tv_system_msg));
        assertEquals("12-10", text(centre, R.id.tv_system_time));
        assertEquals(1, badge(centre, "mQBVDoc"));
        assertEquals("李华", text(centre, R.id.tv_doc_name));
        assertEquals("最近心率怎么样？记得每天测量。", text(centre, R.id.tv_doc_msg));
        assertEquals("12-12", text(centre, R.id.tv_doc_time));
    }

    @Test
    public void systemRowClearsItsBadgeAndListsTheSystemMessages() throws Exception {
        StandIn s = login();
        MessageActivity centre = open();
        until(() -> badge(centre, "mQBVPatient") == 2);
        centre.findViewById(R.id.ll_system).performClick();
        // This is checked right after the click with no wait, so the badge must clear on screen
        // before any server reply.
        assertEquals(0, badge(centre, "mQBVPatient"));
        SysTemMessageListActivity list = HomeKit.started(centre, SysTemMessageListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        HomeKit.rowsSpan(rv);
        // Opening the list makes the server mark every system message (messageType "2") read, so a
        // new centre counts none.
        until(() -> s.store.where("messages", "messageType", "2").stream().allMatch(m -> m.get("read").getAsBoolean()));

        MessageActivity again = open();
        until(() -> "请按时服用抗凝药物".equals(text(again, R.id.tv_system_msg)));
        assertEquals(0, badge(again, "mQBVPatient"));
    }

    @Test
    public void doctorRowOpensTheChatOnlyWithABoundDoctor() throws Exception {
        login();
        MessageActivity unbound = open();
        // When unbound, the doctor row shows the unbind text and a click starts nothing.
        assertEquals(unbound.getString(R.string.unbind_doc), text(unbound, R.id.tv_doc_name));
        unbound.findViewById(R.id.ll_doc).performClick();
        assertNull(shadowOf(unbound).getNextStartedActivity());

        // Logging in again within the same test binds the user before a fresh centre is opened.
        StandIn s = loginBound();
        MessageActivity centre = open();
        until(() -> badge(centre, "mQBVDoc") == 1);
        centre.findViewById(R.id.ll_doc).performClick();
        ChatMsgActivity chat = HomeKit.started(centre, ChatMsgActivity.class);
        assertEquals("李华", text(chat, R.id.bar_tv_title));
        // Opening the chat has the server mark the seeded doctor message 5003 read.
        until(() -> s.store.byPid("messages", 5003).get("read").getAsBoolean());
    }

    @Test
    public void newsRowOpensTheNews() throws Exception {
        login();
        MessageActivity centre = open();
        centre.findViewById(R.id.ll_news).performClick();
        HomeKit.started(centre, EducationActivity.class);
    }

    /** The news list (nothing in the app starts it): every article, then one category chosen from the menu. */
    @Test
    public void newsListShowsTheArticlesOfTheChosenCategory() throws Exception {
        login();
        NewsMessageListActivity news = HomeKit.start(NewsMessageListActivity.class, NewsMessageListActivity::goIntent);
        RecyclerView rv = news.findViewById(R.id.recyclerview);
        // mChooseDataList holds the menu's categories and is read by reflection; three articles
        // and three categories must both be loaded before the menu opens.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3
                && ((java.util.List<?>) ReflectionHelpers.getField(news, "mChooseDataList")).size() == 3);
        HomeKit.rowsSpan(rv);
        news.findViewById(R.id.bar_iv_menu1).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop_choose);
        // The popup list is laid out by hand so its children exist, and child 2 is the third
        // category.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        menu.getChildAt(2).performClick();
        until(() -> "用药指导".equals(text(news, R.id.bar_tv_right)));
        // After the choice, the list holds only that category's single article.
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
