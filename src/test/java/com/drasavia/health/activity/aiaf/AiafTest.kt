/*
 * Robolectric tests of the AI AF screens. Each test seeds rows into the StandIn store, drives the
 * screens by waiting on views and clicking, and then checks the UI plus the requests and rows the
 * server recorded. go starts a screen from its goIntent helper, started picks up the next screen
 * the app opened, and answer handles each question. until and click advance the main looper,
 * because server replies arrive on other threads.
 */
package com.drasavia.health.activity.aiaf

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavia.health.model_home.HomeKit
import com.drasavia.health.R
import com.drasavia.health.server.AiafRoutes
import com.drasavia.health.server.StandIn
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** AI AF warning home, history, questionnaire walk with its skip rules, result and Q&A likes, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AiafTest {
    /**
     * There is one shared server. HomeKit.login, through fresh, resets its store to the seed
     * before each test.
     */
    private val s = StandIn.get()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        HomeKit.login()
    }

    @Test
    fun userWithWarningsSeesThemInHistory() {
        // The level 3 warning is newer, so it heads the home screen and comes first in the history
        // list.
        warning(daysAgo = 2, level = 1)
        warning(daysAgo = 1, level = 3)
        s.store.insert("hiresearch", JsonObject().apply {
            // The daily row is keyed by the first ten characters of the formatted time from one
            // day ago.
            addProperty("userPid", USER); addProperty("dateTime", AiafRoutes.format(System.currentTimeMillis() - 86_400_000L).substring(0, 10))
            addProperty("suspectedAtrialFibrillationNumber", 2); addProperty("noAbnormalitiesNumber", 20)
        })
        val home = Robolectric.buildActivity(AiAF3Activity::class.java, Intent(app, AiAF3Activity::class.java)).setup().get()
        HomeKit.until { home.findViewById<View>(R.id.ll_history).visibility == View.VISIBLE }
        assertEquals("房颤发作高风险", home.findViewById<TextView>(R.id.tv_title).text.toString())
        HomeKit.until { home.findViewById<TextView>(R.id.tv_pie_legend1).text.toString() == "疑似房颤：2 次" }
        click(home.findViewById(R.id.tv_af_more))
        val list = started(AiAFListActivity::class.java)
        HomeKit.until { list.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount == 2 }
        assertEquals(listOf("房颤发作高风险", "房颤发作低风险"), rowTexts(list, R.id.tv_title_2))
    }

    /**
     * With the medicine flag set, the walk goes drug, dose and time, then symptoms, rating and
     * triggers. Each answer is saved by its own request before the result screen opens.
     */
    @Test
    fun tookMedicineWalksDrugThenSymptomQuestionsSavingEach() {
        val w = warning(daysAgo = 0, level = 2)
        val q = go(AiAFQuestionnaireActivity::class.java) { AiAFQuestionnaireActivity.goIntent(it, w, true) }.get()
        answer(q, "服用药物", option = "胺碘酮")
        answer(q, "服用药物剂量", text = "1片")
        answer(q, "服用时间")
        answer(q, "有无以下症状", option = "心悸")
        answer(q, "症状评估", option = "症状轻微，不影响日常活动")
        answer(q, "寻找诱因，是否有以下行为", option = "熬夜")
        started(AiAFResultActivity::class.java)
        // Pids in save order: drug 138, dose 140, time 139, symptoms 135, rating 136, triggers
        // 141. Pid 142 is saved before the first question shown in every walk, whichever flag
        // goIntent gets.
        assertEquals(listOf(142L, 138, 140, 139, 135, 136, 141), saved())
        // Maps each saved question pid to the text of its first answer entry.
        val answers = s.store.where("answers", "aiAfWarnPid", w.toString()).associate {
            it["questionPid"].asLong to it.getAsJsonArray("answerContentJson")[0].asJsonObject["answerContent"].asString
        }
        assertEquals("胺碘酮", answers[138])
        assertEquals("1片", answers[140])
        // the medicine time defaults to now, the picker's latest moment, not today 00:00
        assertTrue(System.currentTimeMillis() - answers[139]!!.toLong() < 120_000)
        assertEquals("熬夜", answers[141])
        // writeFlag goes from the seeded 0 to 1 once the walk is finished.
        assertEquals(1, s.store.byPid("aiAfWarnings", w)["writeFlag"].asInt)
    }

    /**
     * A rating answer (136) stored now removes the rating question from a new walk. Without the
     * medicine flag, the drug questions never appear either.
     */
    @Test
    fun symptomRatingAnsweredThisMonthIsSkipped() {
        stored(warnPid = 1, questionPid = 136, content = "症状轻微，不影响日常活动")
        val q = go(AiAFQuestionnaireActivity::class.java) { AiAFQuestionnaireActivity.goIntent(it, warning(0, 2), false) }.get()
        answer(q, "有无以下症状", option = "心悸")
        answer(q, "寻找诱因，是否有以下行为", option = "饮酒")
        started(AiAFResultActivity::class.java)
        assertEquals(listOf(142L, 135, 141), saved())
    }

    /**
     * Answering no symptoms leads straight to the rating and ends there. The result screen shows
     * questionnaire 26's result text from the store.
     */
    @Test
    fun noSymptomsSkipsTriggersAndResultShowsServerText() {
        val q = go(AiAFQuestionnaireActivity::class.java) { AiAFQuestionnaireActivity.goIntent(it, warning(0, 2), false) }.get()
        answer(q, "有无以下症状", option = "无")
        answer(q, "症状评估", option = "没有任何症状")
        val result = started(AiAFResultActivity::class.java)
        assertEquals(listOf(142L, 135, 136), saved())
        assertTrue(s.requests.none { it.str("questionPid") == "141" })
        val text = s.store.byPid("questionnaires", 26)["result"].asString
        HomeKit.until { result.findViewById<TextView>(R.id.tv_info).text.toString() == text }
    }

    /**
     * The details screen shows a stored dose with a trailing space. Editing it on the one-question
     * screen replaces that answer instead of adding a second row.
     */
    @Test
    fun detailsShowTheAnswersAndOneIsEdited() {
        val w = warning(daysAgo = 0, level = 2)
        stored(w, questionPid = 140, content = "1片")
        val row = s.store.byPid("aiAfWarnings", w)
        val details = go(AiAFDetails3Activity::class.java) {
            AiAFDetails3Activity.goIntent(it, "title", "info", w, row["warningStartTime"].asString, row["warningEndTime"].asString, 1)
        }
        val dose = details.get().findViewById<View>(R.id.ll_q_2).findViewById<TextView>(R.id.tv_info)
        HomeKit.until { dose.text.toString() == "1片 " }
        click(details.get().findViewById(R.id.ll_q_2))
        val one = started(AiAFQuestionOneActivity::class.java)
        answer(one, "服用药物剂量", text = "2片")
        HomeKit.until { one.isFinishing }
        // The details screen goes through pause and resume, and only after that must the edited
        // dose appear.
        details.pause().resume()
        HomeKit.until { dose.text.toString() == "2片 " }
        assertEquals(1, s.store.where("answers", "aiAfWarnPid", w.toString()).size)
    }

    /**
     * The list is opened twice and like is tapped each time. The count shows 13 both times, and
     * only one record and one increment are kept.
     */
    @Test
    fun likeIsRecordedOnce() {
        for (time in 1..2) { // reopened, the entry shows as liked and a second tap counts nothing
            val htd = go(AFHowToDoActivity::class.java) { AFHowToDoActivity.goIntent(it) }.get()
            HomeKit.until { htd.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount == 2 }
            layout(htd)
            val row = htd.findViewById<RecyclerView>(R.id.rv).getChildAt(0)
            click(row.findViewById(R.id.iv_like))
            assertEquals("13", row.findViewById<TextView>(R.id.tv_like_number).text.toString())
            // Waits for the like to reach the store before reopening, so the second pass sees the
            // entry as liked.
            HomeKit.until { s.store.rows("afInterventionsRecords").isNotEmpty() }
        }
        val record = s.store.rows("afInterventionsRecords").single()
        assertEquals(listOf(601L, 1L, USER), listOf("afQaPid", "type", "userPid").map { record[it].asLong })
        assertEquals(13, s.store.byPid("afQa", 601)["thumbsUpNum"].asInt)
    }

    /**
     * Inserts a warning measured daysAgo days ago, minus one minute. Its window ends then and
     * starts an hour earlier, afFlag is 1 from level 2 up, and afRisk is level times 0.25. For
     * example, level 3 gives afRisk 0.75 and afFlag 1. Returns the new pid.
     */
    private fun warning(daysAgo: Int, level: Int): Long {
        val t = System.currentTimeMillis() - daysAgo * 86_400_000L - 60_000L
        val row = JsonObject().apply {
            addProperty("createUserPid", USER); addProperty("level", level); addProperty("afRisk", level * 0.25)
            addProperty("afFlag", if (level >= 2) 1 else 0); addProperty("afClassification", 1); addProperty("writeFlag", 0)
            addProperty("measureTime", AiafRoutes.format(t)); addProperty("warningEndTime", AiafRoutes.format(t))
            addProperty("warningStartTime", AiafRoutes.format(t - 3_600_000L))
        }
        return s.store.insert("aiAfWarnings", row)["pid"].asLong
    }

    /** Waits for the question titled [title], picks [option] / types [text], and confirms where the screen has a confirm button. */
    private fun answer(a: Activity, title: String, option: String? = null, text: String? = null) {
        val frame = a.findViewById<FrameLayout>(R.id.fl)
        // Needs exactly one question view showing this title, so the previous question's view is
        // never matched.
        HomeKit.until { frame.childCount == 1 && frame.findViewById<TextView>(R.id.tv_title).text.toString() == title }
        layout(a)
        option?.let { click(find(frame, it)!!) }
        text?.let { frame.findViewById<EditText>(R.id.et).setText(it) }
        val ok = a.findViewById<View>(R.id.tv_ok)
        // Questions without a visible confirm button move on from the option click alone.
        if (ok.visibility == View.VISIBLE) click(ok)
        // Runs what the click posted before the next question is awaited.
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Takes the first answerList entry of each save request, in request order, and returns its
     * question pid.
     */
    private fun saved() = s.requests.filter { it.path == "answer/saveAnswers2" }
        .map { it.params.getAsJsonArray("answerList")[0].asJsonObject["questionPid"].asLong }

    /**
     * Passes the launcher a wrapper whose startActivity records the Intent instead of starting it,
     * then builds the activity from that Intent. If the launcher never calls startActivity, the
     * Intent stays null.
     */
    private fun <T : Activity> go(cls: Class<T>, launch: (Context) -> Unit): ActivityController<T> {
        var intent: Intent? = null
        launch(object : ContextWrapper(app) {
            override fun startActivity(i: Intent) { intent = i }
        })
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Seeds one answer for questionnaire 26, created now, with the content as the only entry of
     * answerContentJson.
     */
    private fun stored(warnPid: Long, questionPid: Long, content: String) {
        val time = AiafRoutes.format(System.currentTimeMillis())
        s.store.insert("answers", JsonObject().apply {
            addProperty("userPid", USER); addProperty("questionnairePid", 26); addProperty("aiAfWarnPid", warnPid)
            addProperty("questionPid", questionPid); addProperty("createTime", time)
            add("answerContentJson", Gson().toJsonTree(listOf(mapOf("answerContent" to content, "questionPid" to questionPid,
                "answerValue" to 1, "createTime" to time))))
        })
    }

    /**
     * Waits until the app has started an activity, checks its class, then builds that activity.
     * nextStartedActivity removes the Intent from the queue, so each start is used only once.
     */
    private fun <T : Activity> started(cls: Class<T>): T {
        HomeKit.until { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Only rows the RecyclerView has attached after layout are read.
     */
    private fun rowTexts(a: Activity, id: Int): List<String> {
        layout(a)
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /** The nearest clickable view around the text. */
    private fun find(v: View, text: String): View? = when {
        // Climbs from the matching TextView to the first ancestor with a click listener. first
        // throws if no ancestor has one.
        v is TextView && v.text.toString() == text -> generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        // The search is depth-first, so the first matching text in child order wins.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Past the single-click gap, then a tap. */
    private fun click(v: View) {
        // The clock moves 1100 ms before every tap, so two taps in a row are never closer than
        // that.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100))
        v.performClick()
    }

    /**
     * Measures and lays out the window at a fixed 1080 by 4000 px, so the RecyclerView attaches
     * rows that can then be read by child index.
     */
    private fun layout(a: Activity) {
        val root = a.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }

    private companion object {
        /**
         * Pid of the seeded user that HomeKit.login logs in.
         */
        const val USER = 1001L
    }
}
