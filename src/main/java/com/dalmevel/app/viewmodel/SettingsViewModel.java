/*
 * Gives the UI settings data as LiveData that is fetched once from SettingRepository, and passes
 * email saves through to it.
 */
package com.dalmevel.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalmevel.app.data.Setting;
import com.dalmevel.app.data.SettingRepository;

import java.util.List;

public final class SettingsViewModel extends ViewModel {
  private final SettingRepository settingRepository;
  private final LiveData<List<Setting>> settingsLiveData;
  private final LiveData<String> emailAddress;
  private final LiveData<String> emailConfirmed;

  /**
   * The repository stores the address together with email_confirmed set to "1", so observers of
   * both getEmailAddress and getEmailConfirmed receive new values after the write.
   */
  public final void saveEmail(String email) {
    settingRepository.saveEmailAddress(email);
  }

  public final LiveData<String> getEmailAddress() {
    return emailAddress;
  }

  public final LiveData<String> getEmailConfirmed() {
    return emailConfirmed;
  }

  public final LiveData<List<Setting>> getSettings() {
    return settingsLiveData;
  }

  /**
   * Each LiveData is fetched only here, so the getters return the same instance for the model's
   * lifetime and every observer shares one query.
   */
  public SettingsViewModel(SettingRepository settingRepository) {
    super();
    this.settingRepository = settingRepository;
    settingsLiveData = settingRepository.getAllSettings();
    emailAddress = this.settingRepository.getEmailAddress();
    emailConfirmed = this.settingRepository.getEmailConfirmed();
  }
}
