/*
 * Drives NLS, a notification listener service built by Robolectric, with notifications added to
 * its shadow's active list, then reads the domain and daily rows it writes. A notification whose
 * group is Web: followed by a site is counted against that site and today's row, and cancelled
 * unless protection is off or the site is allowed. Any other group, and an ongoing or no-clear
 * notification, is left untouched and not counted. The last test starts AppStateForegroundService
 * for each state and inspects the foreground notification it posts.
 */
package com.dalmevel.app

import android.app.Notification as AndroidNotification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import androidx.core.content.ContextCompat
import com.dalmevel.app.activity.SplashActivity
import com.dalmevel.app.data.Domain
import com.dalmevel.app.service.AppStateForegroundService
import com.dalmevel.app.service.NLS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The notification listener (jobs 5 and 7) and the status notification (job 4). */
@RunWith(RobolectricTestRunner::class)
class ListenerTest : AppTestBase() {

    private val listener by lazy { Robolectric.buildService(NLS::class.java).create().get() }
    /**
     * Gives each posted notification its own id, and with it its own key.
     */
    private var id = 0

    /** Posts a notification of this group and tells whether the listener left it in place. */
    private fun post(group: String?, flags: Int = 0): Boolean {
        val notification = AndroidNotification.Builder(context, "web").setGroup(group).build()
        // Flags are or-ed onto those the builder set, so ongoing or no-clear can be added per
        // call.
        notification.flags = notification.flags or flags
        val shadow = shadowOf(listener)
        val key = shadow.addActiveNotification("com.browser", ++id, notification)
        // The listener receives the same StatusBarNotification that is listed as active, so a
        // cancel by its key removes it from the list.
        listener.onNotificationPosted(listener.activeNotifications.single { it.key == key })
        // True means the listener left the notification in place; false means it was cancelled.
        return listener.activeNotifications.any { it.key == key }
    }

    private fun site(name: String) = database.getDomainDao().getDomainByName(name)

    /**
     * Today's daily row, or null when nothing was counted today.
     */
    private fun today() = database.getNotifyDao().getNotification(Calendar.getInstance())

    @Test
    fun webPushOfSiteNotAllowedIsCountedAndCancelled() {
        assertEquals(false, post("Web:ads.example"))
        val domain = site("ads.example")
        // A first sighting stores the site as not allowed, with one received and one blocked.
        assertEquals(listOf(false, 1, 1), listOf(domain.allowedState, domain.receiveCount, domain.blockCount))
        assertEquals(listOf(1, 1), listOf(today().receiveCount, today().blockCount))
    }

    @Test
    fun otherOrUnclearableNotificationsAreLeftAlone() {
        assertEquals(true, post(null))
        assertEquals(true, post("Mail:inbox"))
        assertEquals(true, post("Web:ads.example", AndroidNotification.FLAG_ONGOING_EVENT))
        assertEquals(true, post("Web:ads.example", AndroidNotification.FLAG_NO_CLEAR))
        // None of these created a site or a daily row.
        assertNull(site("ads.example"))
        assertNull(today())
    }

    @Test
    fun protectionOffCountsWithoutCancelling() {
        // An empty protection_state means off, as in ProtectionActivity.
        database.getSettingDao().insertSettings(com.dalmevel.app.data.Setting("protection_state", ""))
        assertEquals(true, post("Web:ads.example"))
        assertEquals(true, post("Web:ads.example"))
        // With protection off, each notification is received but none is blocked.
        assertEquals(listOf(2, 0), listOf(site("ads.example").receiveCount, site("ads.example").blockCount))
        assertEquals(listOf(2, 0), listOf(today().receiveCount, today().blockCount))
    }

    @Test
    fun notificationsOfOneDayAddUpInOneRow() {
        // news.example is allowed with four received, so its notification adds to received only:
        // today's row ends at 2 received and 1 blocked, and the site at 5.
        database.getDomainDao().insertDomains(Domain("news.example", true, 4, 0, Calendar.getInstance()))
        post("Web:ads.example")
        post("Web:news.example")
        assertEquals(listOf(2, 1), listOf(today().receiveCount, today().blockCount))
        assertEquals(5, site("news.example").receiveCount)
    }

    @Test
    fun statusNotificationShowsTheState() {
        for (on in listOf(true, false)) {
            val intent = Intent(context, AppStateForegroundService::class.java).putExtra("protection_state", on)
            // startCommand delivers the intent to onStartCommand, which posts the foreground
            // notification read below.
            val service = Robolectric.buildService(AppStateForegroundService::class.java, intent).create().startCommand(0, 1).get()
            val notification = shadowOf(service).lastForegroundNotification
            assertEquals(context.getString(if (on) R.string.notify_protected_on else R.string.notify_protected_off),
                notification.extras.getCharSequence(AndroidNotification.EXTRA_TEXT).toString())
            assertEquals(if (on) R.drawable.ic_statusbar_color_on else R.drawable.ic_statusbar_color_off, notification.smallIcon.resId)
            assertEquals(ContextCompat.getColor(context, if (on) R.color.protection_on else R.color.protection_off), notification.color)
            val tap: PendingIntent = notification.contentIntent
            // Tapping the notification opens SplashActivity.
            assertEquals(ComponentName(context, SplashActivity::class.java), shadowOf(tap).savedIntent.component)
        }
    }
}
