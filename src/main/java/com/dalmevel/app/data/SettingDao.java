/*
 * Defines the storage operations for Setting rows: separate insert and update batches, an
 * observable list of all settings, an observable single value by key, and a blocking lookup of one
 * value by key.
 */
package com.dalmevel.app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface SettingDao {
   void insertSettings(Setting... settings);

   void updateSettings(Setting... settings);

   LiveData<List<Setting>> getAllSettings();

   /**
    * Observes one key's value; AppRepository uses it for "protection_state".
    */
   LiveData<String> observeSetting(String key);

   String getSettingValue(String key);
}
