package com.dalmevel.app

import android.content.ComponentName
import com.dalmevel.app.activity.MainActivity
import com.dalmevel.app.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {
    @Test
    fun launcherOpensMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(ComponentName(context, MainActivity::class.java), next.component)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("000", main.findViewById<android.widget.TextView>(ResourceIds.main_txt_notify_blocked).text.toString())
    }
}
