/*
 * Robolectric test of the launch path: the splash activity must start MainActivity and finish
 * itself. The intent it started is passed to a MainActivity built with setup, so the main screen
 * is checked as the launcher would open it. With nothing blocked, the counter must read 000 and
 * the no-chart notice must be shown. The last line prints the counts for someone running the test
 * by hand.
 */
package com.dalmevel.app

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import com.dalmevel.app.activity.MainActivity
import com.dalmevel.app.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1, and the README's start command: `mvn -B test -Dtest=StartTest`. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {
    @Test
    fun launcherOpensMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // nextStartedActivity removes and returns the intent the splash passed to startActivity,
        // or null if it started nothing.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ComponentName(context, MainActivity::class.java), next.component)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val blocked = main.findViewById<TextView>(ResourceIds.main_txt_notify_blocked).text
        val domains = main.findViewById<TextView>(ResourceIds.main_txt_domain_detected).text
        assertEquals("000", blocked.toString())
        // No notification was blocked yet, so the notice stands where the charts would be.
        assertEquals(View.VISIBLE, main.findViewById<View>(ResourceIds.main_no_chart_container).visibility)
        // INVISIBLE rather than GONE is expected, so the chart container keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, main.findViewById<View>(ResourceIds.main_chart_container).visibility)
        println("Main screen is up: ${main.getString(R.string.notify_blocked)} $blocked, ${main.getString(R.string.domain_detected)} $domains")
    }
}
