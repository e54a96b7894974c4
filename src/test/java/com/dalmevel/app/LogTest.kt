/*
 * Fills the domain table, opens LogActivity with the intent that MainActivity's log button starts,
 * and reads the screen through its views: badges, row count, show-more, search, clear and tabs.
 * store writes sites with fixed counts. The last test allows a site from its row, then posts a
 * notification for it through NLS and checks that it is let through.
 */
package com.dalmevel.app

import android.app.Notification as AndroidNotification
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalmevel.app.activity.LogActivity
import com.dalmevel.app.activity.MainActivity
import com.dalmevel.app.data.Domain
import com.dalmevel.app.service.NLS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** The log of sites (job 6) and allowing a site from it (job 7). */
@RunWith(RobolectricTestRunner::class)
class LogTest : AppTestBase() {

    /**
     * Each stored site has 3 received; blocked sites also have 3 blocked, allowed ones 0.
     */
    private fun store(vararg names: String, allowed: Boolean = false) =
        database.getDomainDao().insertDomains(*names.map { Domain(it, allowed, 3, if (allowed) 0 else 3, Calendar.getInstance()) }.toTypedArray())

    /** Opens the log as the main screen's "log" button does. */
    private fun openLog(): LogActivity {
        // setup takes the activity through create, start, resume and visible, so the LiveData
        // observers have delivered by the time the views are read.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(ResourceIds.main_btn_log).performClick()
        // nextStartedActivity is the intent the click started; building LogActivity from it gives
        // it the same extras.
        return Robolectric.buildActivity(LogActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun LogActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Counts the adapter's items, not the laid-out views, so no layout pass is needed.
     */
    private fun LogActivity.rows() = findViewById<RecyclerView>(ResourceIds.log_recycler_view).adapter!!.itemCount
    private fun LogActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The tests read the rows right after setText, so filtering follows the text as it changes.
     */
    private fun LogActivity.search(text: String) = findViewById<EditText>(ResourceIds.log_txt_search).setText(text)

    @Test
    fun tabsBadgesSearchAndPaging() {
        store("ads1.example", "ads2.example", "ads3.example", "ads4.example", "ads5.example", "ads6.example", "spam.example")
        store("news.example", allowed = true)
        val log = openLog()
        // The badges count every site of each kind: seven blocked and one allowed.
        assertEquals(listOf("7", "1"), listOf(log.text(ResourceIds.log_txt_badge_blocked), log.text(ResourceIds.log_txt_badge_allowed)))
        // Only the first five rows show until show-more is pressed, and the button hides once all
        // seven are shown.
        assertEquals(5, log.rows())
        assertEquals(View.VISIBLE, log.findViewById<View>(ResourceIds.log_btn_show_more).visibility)

        log.click(ResourceIds.log_btn_show_more)
        assertEquals(7, log.rows())
        assertEquals(View.GONE, log.findViewById<View>(ResourceIds.log_btn_show_more).visibility)

        log.search("spam")
        assertEquals(1, log.rows())
        // A non-empty search shows the clear button; clearing empties the field and restores the
        // seven rows.
        assertEquals(View.VISIBLE, log.findViewById<View>(ResourceIds.log_btn_clear).visibility)
        log.click(ResourceIds.log_btn_clear)
        assertEquals("", log.text(ResourceIds.log_txt_search))
        assertEquals(7, log.rows())

        log.click(ResourceIds.log_tab_allowed)
        // The allowed tab lists news.example alone.
        assertEquals(1, log.rows())
    }

    @Test
    fun searchIsCaseSensitiveAndNoMatchShowsABlankNotice() {
        store("ads.example", "ADS.other")
        val log = openLog()
        log.search("ads")
        // Matching is case-sensitive, so ads does not find ADS.other.
        assertEquals(1, log.rows())
        log.search("nothing")
        assertEquals(0, log.rows())
        assertEquals(View.VISIBLE, log.findViewById<View>(ResourceIds.log_recycler_empty_notify).visibility)
        // With no match the notice shows but holds no text, unlike the empty-database case below.
        assertEquals("", log.text(ResourceIds.log_recycler_empty_notify))
    }

    @Test
    fun emptyDatabaseShowsNoNotifications() {
        val log = openLog()
        assertEquals(log.getString(R.string.you_have_no_new_notifications), log.text(ResourceIds.log_recycler_empty_notify))
        // An empty database hides the list with INVISIBLE and shows the no-notifications text
        // instead.
        assertEquals(View.INVISIBLE, log.findViewById<View>(ResourceIds.log_recycler_view).visibility)
    }

    @Test
    fun allowingASiteMovesItAndLetsItsNotificationsThrough() {
        store("ads.example")
        val log = openLog()
        val recycler = log.findViewById<RecyclerView>(ResourceIds.log_recycler_view)
        // Measure and layout give the RecyclerView its child views, so the first row's button
        // exists to be clicked.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
        val action = recycler.getChildAt(0).findViewById<Button>(ResourceIds.log_item_btn_action)
        assertEquals(log.getString(R.string.allow), action.text.toString())
        action.performClick()
        // Runs the work posted to the main thread, so the badges and lists refresh after the
        // change.
        ShadowLooper.idleMainLooper()

        assertTrue(database.getDomainDao().getDomainByName("ads.example").allowedState)
        // The site moved from blocked to allowed, and both badges follow.
        assertEquals(listOf("0", "1"), listOf(log.text(ResourceIds.log_txt_badge_blocked), log.text(ResourceIds.log_txt_badge_allowed)))
        log.click(ResourceIds.log_tab_allowed)
        assertEquals(1, log.rows())

        val listener = Robolectric.buildService(NLS::class.java).create().get()
        val key = shadowOf(listener).addActiveNotification("com.browser", 1,
            AndroidNotification.Builder(context, "web").setGroup("Web:ads.example").build())
        listener.onNotificationPosted(listener.activeNotifications.single())
        // An allowed site's notification stays active and adds to received only: 3 becomes 4 while
        // blocked stays at 3.
        assertTrue(listener.activeNotifications.any { it.key == key })
        val site = database.getDomainDao().getDomainByName("ads.example")
        assertEquals(listOf(4, 3), listOf(site.receiveCount, site.blockCount))
    }
}
