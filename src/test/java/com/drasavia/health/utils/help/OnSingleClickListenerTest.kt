/*
 * Checks the debounce that setSingleClickListener puts on Android views under Robolectric, using a
 * clock that only moves when the test moves it.
 */
package com.drasavia.health.utils.help

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A second tap on the same view within the gap is dropped; other views and later taps go through. */
@RunWith(RobolectricTestRunner::class)
class OnSingleClickListenerTest {
    @Test
    fun secondTapWithinTheGapIsIgnored() {
        val context = RuntimeEnvironment.getApplication()
        val clicks = mutableListOf<String>()
        val a = View(context).apply { setSingleClickListener { clicks.add("a") } }
        val b = View(context).apply { setSingleClickListener { clicks.add("b") } }
        a.performClick()
        // Robolectric's clock does not move between these calls, so this tap comes zero
        // milliseconds after the first one.
        a.performClick()
        b.performClick()
        // The clock moves by exactly the gap and no more, so the expected list shows that a tap
        // right at the boundary counts as a new click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(OnSingleClickListener.MIN_CLICK_GAP))
        a.performClick()
        assertEquals(listOf("a", "b", "a"), clicks)
    }
}
