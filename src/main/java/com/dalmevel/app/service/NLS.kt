/*
 * Watches posted notifications and acts on those that are clearable and whose group starts with
 * "Web:". For each one it counts the notification against the domain named after that prefix and
 * against a Notification record looked up by the current time. When protection is on and the
 * domain is not allowed, it cancels the notification and counts it as blocked. Both records are
 * then written back. The database handle is opened in onCreate and must exist before any
 * notification arrives.
 */
package com.dalmevel.app.service

import android.content.Intent
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.dalmevel.app.data.AppDatabase
import com.dalmevel.app.data.Domain
import com.dalmevel.app.data.Notification
import java.util.Calendar

class NLS: NotificationListenerService() {

    companion object {
        private val logPrefix = "[" + NLS::class.java.simpleName + "] "
    }

    private lateinit var database     : AppDatabase

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        database = AppDatabase::Companion.get().getDatabase(this)
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onListenerConnected() {
        super.onListenerConnected()
    }
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
    }
    override fun onListenerHintsChanged(hints: Int) {
        super.onListenerHintsChanged(hints)
    }
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        var isBlocked = false
        val group     = sbn.getNotification().group ?: ""
        if (group.startsWith("Web:") && sbn.isClearable()) {

            // Protection counts as on for any non-empty stored value.
            val protectionState = database.getSettingDao().getSettingValue("protection_state").isNotEmpty()
            // Drops the four-character "Web:" prefix, so "Web:example.com" gives "example.com".
            val fqdnName        = group.substring(4)
            // An unknown domain starts as not allowed with zero counts, so it is blocked whenever
            // protection is on.
            var domain          = database.getDomainDao().getDomainByName(fqdnName) ?: Domain(fqdnName, false, 0, 0, Calendar.getInstance())
            var notification    = database.getNotifyDao().getNotification(Calendar.getInstance()) ?: Notification(Calendar.getInstance(), 0, 0)
            ++domain.receiveCount
            ++notification.receiveCount
            if (!domain.allowedState && protectionState) {
                cancelNotification(sbn.key)
                ++domain.blockCount
                ++notification.blockCount
                isBlocked = true
            }
            // Both records are written for every matching notification, blocked or not.
            database.getDomainDao().insertDomains(domain)
            database.getNotifyDao().insertNotifications(notification)
        }
        // A cancelled notification is not passed on to the base listener.
        if (!isBlocked) super.onNotificationPosted(sbn)
    }
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        super.onNotificationRemoved(sbn)
    }
    override fun onStartCommand(intent : Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId);
    }
}
