package com.dalmevel.app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * A single instance per process, created by Companion.obtain.
 */
public final class SettingRepository {
  public static final Companion Companion = new Companion();
  private static volatile SettingRepository INSTANCE;

  private final SettingDao settingDao;

  private SettingRepository(SettingDao settingDao) {
    this.settingDao = settingDao;
  }

  /**
   * Save email address and mark it as confirmed
   * @param email       Email address
   */
  public void saveEmailAddress(String email) {
    Setting setting = new Setting("email_address", email);
    // Both rows go in one insert call, so the address and the "1" flag are committed together or
    // not at all.
    settingDao.insertSettings(setting, new Setting("email_confirmed", "1"));
  }

  /**
   * Get email address
   * @return      Email address as LiveData
   */
  public LiveData<String> getEmailAddress() {
    return settingDao.observeSetting("email_address");
  }

  /**
   * Check if email address is confirmed
   * @return      "1" once the email is confirmed, as LiveData
   */
  public LiveData<String> getEmailConfirmed() {
    // Emits null until saveEmailAddress has run at least once.
    return settingDao.observeSetting("email_confirmed");
  }

  /**
   * Get all settings
   * @return      All settings in the database
   */
  public LiveData<List<Setting>> getAllSettings() {
    return settingDao.getAllSettings();
  }

  public static final SettingRepository getINSTANCE() {
    return INSTANCE;
  }

  public static final void setINSTANCE(SettingRepository setting) {
    INSTANCE = setting;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Double-checked locking on the volatile INSTANCE. Only the first call uses dao; later calls
     * return the existing instance.
     */
    public final SettingRepository obtain(SettingDao dao) {
      SettingRepository instance = SettingRepository.getINSTANCE();
      if (instance == null) {
        synchronized (this) {
          instance = SettingRepository.getINSTANCE();
          if (instance == null) {
            instance = new SettingRepository(dao);
            SettingRepository.setINSTANCE(instance);
          }
        }
      }
      return instance;
    }
  }
}
