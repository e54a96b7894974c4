/*
 * Immutable key/value pair written and observed through SettingDao; AppRepository uses it to store
 * the protection state under a fixed key. The primary constructor rejects null for either field.
 * equals and hashCode compare both key and value, so the same key with a different value is a
 * different Setting.
 */
package com.dalmevel.app.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Setting {
   private final String settingKey;
   private final String settingValue;

   public final String getSettingKey() {
      return this.settingKey;
   }

   public final String getSettingValue() {
      return this.settingValue;
   }

   public Setting(String settingKey, String settingValue) {
      Intrinsics.checkParameterIsNotNull(settingKey, "settingKey");
      Intrinsics.checkParameterIsNotNull(settingValue, "settingValue");
      this.settingKey = settingKey;
      this.settingValue = settingValue;
   }

   // Bits set in mask replace the matching argument with an empty string.
   public Setting(String settingKey, String settingValue, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces the key with an empty string and bit 2 replaces the value. Example: mask 2
      // keeps the given key and stores an empty value.
      this((mask & 1) != 0 ? "" : settingKey, (mask & 2) != 0 ? "" : settingValue);
   }

   public Setting() {
      // Mask 3 sets both bits, so both fields become empty strings instead of the null arguments.
      this(null, null, 3, null);
   }

   public String toString() {
      return "Setting(settingKey=" + this.settingKey + ", settingValue=" + this.settingValue + ")";
   }

   public int hashCode() {
      String key = this.settingKey;
      // hashCode is key hash × 31 plus value hash, each taken as 0 when null.
      int hash = (key != null ? key.hashCode() : 0) * 31;
      String value = this.settingValue;
      return hash + (value != null ? value.hashCode() : 0);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Setting) {
            Setting setting = (Setting)other;
            // Null-safe comparison of both fields; equal only when key and value both match.
            if (Intrinsics.areEqual(this.settingKey, setting.settingKey) && Intrinsics.areEqual(this.settingValue, setting.settingValue)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }
}
