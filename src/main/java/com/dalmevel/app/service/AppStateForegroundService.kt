/*
 * Runs a foreground service whose notification shows whether protection is on or off.
 * onStartCommand reads the boolean "protection_state" extra and builds the matching notification
 * with buildNotification. It then promotes the service with startForeground under one fixed id, so
 * each new start replaces the notification already shown. buildNotification picks the text, icons
 * and color from the state, and tapping the notification opens SplashActivity.
 */
package com.dalmevel.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dalmevel.app.R
import com.dalmevel.app.activity.SplashActivity

class AppStateForegroundService : Service() {

    /**
     * Binding is not supported; the service is only ever started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The same id is passed on every startForeground call, so the existing notification is updated
     * rather than a second one being added.
     */
    private val notificationId = 777

    private fun buildNotification(protectionState : Boolean) : Notification {
        val manageNotification = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val CHANNEL_ID = "default"
        // Notification channels exist only from API 26, and creating one again with the same id
        // does not make a duplicate, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_DEFAULT)
            manageNotification.createNotificationChannel(channel)
        }
        val intent = Intent(this, SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val message = if (protectionState) this.getString(R.string.notify_protected_on)
                      else                 this.getString(R.string.notify_protected_off)
        val largeIconResource  = if (protectionState) R.drawable.icon_statusbar_color_on
                                 else                 R.drawable.icon_statusbar_color_off
        val smallIconResource = if (protectionState) R.drawable.ic_statusbar_color_on
                                else                 R.drawable.ic_statusbar_color_off
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setContentTitle(getString(R.string.app_name))
            setContentIntent(contentIntent)
            setColor(ContextCompat.getColor(this@AppStateForegroundService, if (protectionState) R.color.protection_on else R.color.protection_off))
            setSmallIcon(smallIconResource)
            setLargeIcon(BitmapFactory.decodeResource(this@AppStateForegroundService.resources, largeIconResource))
            setDefaults(Notification.DEFAULT_ALL)
            setPriority(Notification.PRIORITY_MAX)
            setWhen(System.currentTimeMillis())
            setAutoCancel(false)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }
        return notificationBuilder.build()
    }

    override fun onStartCommand(intent : Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra both give false, so the "off" text, icons and color are
        // shown.
        val protectionState = intent?.getBooleanExtra("protection_state", false) ?: false
        startForeground(notificationId, buildNotification(protectionState))
        // Returns the base Service result, which is the sticky restart mode; after such a restart
        // the intent is null and the state reads as off.
        return super.onStartCommand(intent, flags, startId)
    }
}
