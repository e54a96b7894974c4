/*
 * Holds per-day counts of how many items were received and how many were blocked, and is stored as
 * rows of the Notify table by NotificationDaoImpl. The date cannot change after construction,
 * while both counts can be changed in place. equals and hashCode compare all three fields, so two
 * instances for the same day with different counts are not equal.
 */
package com.dalmevel.app.data;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Notification {
   /**
    * The day this record counts for. The DAO stores it after startOfDay and matches rows on it.
    */
   private final Calendar receiveDate;
   private int receiveCount;
   private int blockCount;

   public final Calendar getReceiveDate() {
      return this.receiveDate;
   }

   public final int getReceiveCount() {
      return this.receiveCount;
   }

   public final void setReceiveCount(int receiveCount) {
      this.receiveCount = receiveCount;
   }

   public final int getBlockCount() {
      return this.blockCount;
   }

   public final void setBlockCount(int blockCount) {
      this.blockCount = blockCount;
   }

   public Notification(Calendar receiveDate, int receiveCount, int blockCount) {
      Intrinsics.checkParameterIsNotNull(receiveDate, "receiveDate");
      this.receiveDate = receiveDate;
      this.receiveCount = receiveCount;
      this.blockCount = blockCount;
   }

   // Bits set in mask select the default value for the matching argument.
   public Notification(Calendar receiveDate, int receiveCount, int blockCount, int mask, DefaultConstructorMarker marker) {
      // Each set bit swaps in a default: bit 1 uses the current time for the date, bit 2 sets
      // receiveCount to 0, and bit 4 sets blockCount to 0. Example: mask 5 gives now, receiveCount
      // as given, and 0.
      this((mask & 1) != 0 ? currentCalendar() : receiveDate, (mask & 2) != 0 ? 0 : receiveCount, (mask & 4) != 0 ? 0 : blockCount);
   }

   public Notification() {
      // Mask 7 sets all three bits, so the null date is replaced by the current Calendar and both
      // counts start at 0.
      this(null, 0, 0, 7, null);
   }

   private static Calendar currentCalendar() {
      Calendar calendar = Calendar.getInstance();
      // Guards the value from Calendar.getInstance() before it is used as the non-null date.
      Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
      return calendar;
   }

   public String toString() {
      // The label printed is "Notify", the table name, not the class name.
      return "Notify(receiveDate=" + this.receiveDate + ", receiveCount=" + this.receiveCount + ", blockCount=" + this.blockCount + ")";
   }

   public int hashCode() {
      Calendar date = this.receiveDate;
      // Standard 31-multiplier combination: hash = (date hash × 31 + receiveCount) × 31 +
      // blockCount. A null date adds 0.
      int hash = (date != null ? date.hashCode() : 0) * 31 + this.receiveCount;
      return hash * 31 + this.blockCount;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Notification) {
            Notification notification = (Notification)other;
            // Calendar equality via Intrinsics.areEqual is null-safe, so two records compare equal
            // only when date and both counts all match.
            if (Intrinsics.areEqual(this.receiveDate, notification.receiveDate) && this.receiveCount == notification.receiveCount && this.blockCount == notification.blockCount) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }
}
