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
import com.drasavia.health.R
import com.drasavia.health.base.bean.User
import com.drasavia.health.server.AiafRoutes
import com.drasavia.health.server.StandIn
import com.drasavia.health.utils.sputil.SPreferencesUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** AI AF screens against the server stand-in: editing one answer. */
@RunWith(RobolectricTestRunner::class)
class AiafTest {
    private val s = StandIn.get()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        s.reset()
        val row = s.store.byPid("users", USER)
        SPreferencesUtil.getInstance(app).setUserInfo(Gson().fromJson(row, User::class.java).setToken(s.login(row)))
    }

    @Test
    fun oneAnswerIsEdited() {
        val w = warning(daysAgo = 0, level = 2)
        stored(w, questionPid = 140, content = "1片")
        val one = go(AiAFQuestionOneActivity::class.java) { AiAFQuestionOneActivity.goIntent(it, w, 140) }.get()
        answer(one, "服用药物剂量", text = "2片")
        waitUntil { one.isFinishing }
        val answers = s.store.where("answers", "aiAfWarnPid", w.toString())
        assertEquals(listOf("2片"), answers.map { it.getAsJsonArray("answerContentJson")[0].asJsonObject["answerContent"].asString })
    }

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
        waitUntil { frame.childCount == 1 && frame.findViewById<TextView>(R.id.tv_title).text.toString() == title }
        layout(a)
        option?.let { click(find(frame, it)!!) }
        text?.let { frame.findViewById<EditText>(R.id.et).setText(it) }
        val ok = a.findViewById<View>(R.id.tv_ok)
        if (ok.visibility == View.VISIBLE) click(ok)
        shadowOf(getMainLooper()).idle()
    }

    private fun <T : Activity> go(cls: Class<T>, launch: (Context) -> Unit): ActivityController<T> {
        var intent: Intent? = null
        launch(object : ContextWrapper(app) {
            override fun startActivity(i: Intent) { intent = i }
        })
        return Robolectric.buildActivity(cls, intent).setup()
    }

    private fun stored(warnPid: Long, questionPid: Long, content: String) {
        val time = AiafRoutes.format(System.currentTimeMillis())
        s.store.insert("answers", JsonObject().apply {
            addProperty("userPid", USER); addProperty("questionnairePid", 26); addProperty("aiAfWarnPid", warnPid)
            addProperty("questionPid", questionPid); addProperty("createTime", time)
            add("answerContentJson", Gson().toJsonTree(listOf(mapOf("answerContent" to content, "questionPid" to questionPid,
                "answerValue" to 1, "createTime" to time))))
        })
    }

    /** The nearest clickable view around the text. */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Past the single-click gap, then a tap. */
    private fun click(v: View) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100))
        v.performClick()
    }

    private fun layout(a: Activity) {
        val root = a.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private companion object {
        const val USER = 1001L
    }
}
