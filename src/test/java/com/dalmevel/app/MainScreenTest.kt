/*
 * Starts MainActivity over seeded rows and checks what it shows. The counters and the bar and line
 * charts are checked for each segment, the shield path through ProtectionActivity to the stored
 * setting, the colours, images and service start that follow it, and the menu's buttons and e-mail
 * field. Counters are read as formatted text and charts through their first data set. Started
 * screens and services are read from Robolectric's next-started queues.
 */
package com.dalmevel.app

import android.content.ComponentName
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.dalmevel.app.activity.AboutActivity
import com.dalmevel.app.activity.LangActivity
import com.dalmevel.app.activity.MainActivity
import com.dalmevel.app.activity.PolicyActivity
import com.dalmevel.app.activity.ProtectionActivity
import com.dalmevel.app.data.Domain
import com.dalmevel.app.data.Notification
import com.dalmevel.app.menu.MainMenuFragment
import com.dalmevel.app.service.AppStateForegroundService
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/**
 * Each test gets a fresh database from AppTestBase, so beyond the seeded settings it sees only the
 * rows it inserts.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTestBase() {

    /**
     * A Calendar the given number of days before now, counted by day of year.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }

    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    @Test
    fun countersAndChartsFollowTheRows() {
        // The 60-day-old rows lie outside the last month, so segment 0 counts only today's 3
        // blocked and one site, while segment 1 adds both rows of each kind.
        database.getNotifyDao().insertNotifications(Notification(daysAgo(60), 1500, 1200), Notification(daysAgo(0), 5, 3))
        database.getDomainDao().insertDomains(
            Domain("old.example", false, 9, 9, daysAgo(60)),
            Domain("new.example", false, 2, 2, daysAgo(0)))
        val main = startMain()

        // Segment 0: the last month's rows in the bar chart.
        assertEquals("003", text(main, ResourceIds.main_txt_notify_blocked))
        // One site was detected within the month, shown padded as 001.
        assertEquals("001", text(main, ResourceIds.main_txt_domain_detected))
        val bars = main.findViewById<BarChart>(ResourceIds.barChart)
        assertEquals(View.VISIBLE, bars.visibility)
        val barSet = bars.data.getDataSetByIndex(0)
        // Thirty bars, one per day ending with today: index 29 holds today's 3 blocked and the day
        // before holds 0.
        assertEquals(30, barSet.entryCount)
        assertEquals(3f, barSet.getEntryForIndex(29).y)
        assertEquals(0f, barSet.getEntryForIndex(28).y)

        // Segment 1: every row in the line chart.
        val segments = main.findViewById<SegmentedButtonGroup>(ResourceIds.segmented_button)
        segments.getChildAt(1).performClick()
        assertTrue(segments.getChildAt(1).isSelected)
        // 1200 + 3 = 1203 blocked in all, cut to 1K; both sites count, giving 002.
        assertEquals("1K", text(main, ResourceIds.main_txt_notify_blocked))
        assertEquals("002", text(main, ResourceIds.main_txt_domain_detected))
        val line = main.findViewById<LineChart>(ResourceIds.lineChart)
        assertEquals(View.VISIBLE, line.visibility)
        assertEquals(View.INVISIBLE, bars.visibility)
        val lineSet = line.data.getDataSetByIndex(0)
        // The line also holds thirty points, with the 60-day-old row at index 28 and today's at
        // 29.
        assertEquals(30, lineSet.entryCount)
        assertEquals(listOf(1200f, 3f), (28..29).map { lineSet.getEntryForIndex(it).y })

        // Going back to segment 0 shows the bar chart and the month's count again.
        segments.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, bars.visibility)
        assertEquals("003", text(main, ResourceIds.main_txt_notify_blocked))
    }

    @Test
    fun shieldTurnsProtectionOffAndOn() {
        val main = startMain()
        // The application shadow queues every started service, read below with nextStartedService.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        main.findViewById<View>(ResourceIds.main_shield_state).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ComponentName(context, ProtectionActivity::class.java), intent.component)
        val protection = Robolectric.buildActivity(ProtectionActivity::class.java, intent).setup().get()
        val switch = protection.findViewById<Switch>(ResourceIds.protection_switch)
        // A fresh database stores protection as on, so the switch starts checked.
        assertTrue(switch.isChecked)
        // Drains the services started while the screens came up, so the loop below sees only the
        // ones its clicks start.
        while (app.nextStartedService != null) { }

        // Off comes first because the switch starts on; off stores the empty string and on stores
        // "1".
        for ((on, stored) in listOf(false to "", true to "1")) {
            switch.performClick()
            assertEquals(on, switch.isChecked)
            assertEquals(stored, database.getSettingDao().getSettingValue("protection_state"))
            assertEquals(protection.getString(if (on) R.string.protection_on else R.string.protection_off),
                protection.findViewById<TextView>(ResourceIds.protection_txt_state).text.toString())
            val colour = ContextCompat.getColor(main, if (on) R.color.gradient_blue_color else R.color.gradient_red_color)
            // MainActivity, still alive behind ProtectionActivity, repaints its root, shield image
            // and logo from the same setting.
            assertEquals(colour, (main.findViewById<View>(ResourceIds.main_root_view).background as ColorDrawable).color)
            assertEquals(if (on) R.drawable.shied_ok else R.drawable.shied_no,
                shadowOf(main.findViewById<ImageView>(ResourceIds.main_img_shield_state).drawable).createdFromResId)
            assertEquals(if (on) R.drawable.logo_protected else R.drawable.logo_not_protected,
                shadowOf(main.findViewById<ImageView>(ResourceIds.main_img_logo).drawable).createdFromResId)
            val service = app.nextStartedService
            assertEquals(ComponentName(context, AppStateForegroundService::class.java), service.component)
            // Each change starts AppStateForegroundService with the new state as a boolean extra;
            // the default !on makes a missing extra fail the check.
            assertEquals(on, service.getBooleanExtra("protection_state", !on))
        }
    }

    private fun openMenu(main: MainActivity): View {
        main.findViewById<View>(ResourceIds.main_btn_settings).performClick()
        // The dialog is shown through a fragment transaction, which runs only once the main looper
        // is idled.
        ShadowLooper.idleMainLooper()
        // The menu is found by the tag main_menu.
        val menu = main.supportFragmentManager.findFragmentByTag("main_menu") as MainMenuFragment
        assertTrue((menu as DialogFragment).dialog!!.isShowing)
        return menu.requireView()
    }

    @Test
    fun menuOpensItsScreens() {
        val main = startMain()
        val menu = openMenu(main)
        for ((id, screen) in listOf(ResourceIds.menu_btn_language to LangActivity::class.java,
                ResourceIds.menu_btn_policy to PolicyActivity::class.java,
                ResourceIds.menu_btn_about to AboutActivity::class.java)) {
            menu.findViewById<View>(id).performClick()
            // Each button starts its own screen, read back in click order.
            assertEquals(ComponentName(context, screen), shadowOf(main).nextStartedActivity.component)
        }
    }

    @Test
    fun validEmailIsSavedAndShownAgain() {
        val main = startMain()
        var menu = openMenu(main)
        menu.findViewById<EditText>(ResourceIds.menu_txt_email).setText("user@example.com")
        menu.findViewById<View>(ResourceIds.menu_btn_save_email).performClick()
        // Saving also marks the address as confirmed with "1".
        assertEquals("user@example.com", database.getSettingDao().getSettingValue("email_address"))
        assertEquals("1", database.getSettingDao().getSettingValue("email_confirmed"))

        (main.supportFragmentManager.findFragmentByTag("main_menu") as DialogFragment).dismiss()
        ShadowLooper.idleMainLooper()
        menu = openMenu(main)
        assertEquals("user@example.com", menu.findViewById<EditText>(ResourceIds.menu_txt_email).text.toString())
    }

    @Test
    fun invalidEmailIsRefused() {
        val menu = openMenu(startMain())
        val email = menu.findViewById<EditText>(ResourceIds.menu_txt_email)
        email.setText("user at example.com")
        menu.findViewById<View>(ResourceIds.menu_btn_save_email).performClick()
        // The refused address gets an error on the field, and neither setting moves from its
        // seeded empty value.
        assertNotNull(email.error)
        assertEquals("", database.getSettingDao().getSettingValue("email_address"))
        assertEquals("", database.getSettingDao().getSettingValue("email_confirmed"))
    }
}
