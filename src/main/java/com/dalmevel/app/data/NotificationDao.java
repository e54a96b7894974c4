/*
 * Defines the storage operations for Notification rows: a varargs insert, two observable lists,
 * and a blocking lookup of one day's row.
 */
package com.dalmevel.app.data;

import androidx.lifecycle.LiveData;

import java.util.Calendar;
import java.util.List;

public interface NotificationDao {
   void insertNotifications(Notification... notifications);

   LiveData<List<Notification>> getAllNotifications();

   LiveData<List<Notification>> getNotificationsSince(Calendar since);

   /**
    * Returns one row or null. NotificationDaoImpl matches the day exactly even though the
    * parameter is named since.
    */
   Notification getNotification(Calendar since);
}
