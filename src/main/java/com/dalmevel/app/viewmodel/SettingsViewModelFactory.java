/*
 * Supplies a SettingsViewModel built from the SettingRepository given to this factory's
 * constructor.
 */
package com.dalmevel.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalmevel.app.data.SettingRepository;

public final class SettingsViewModelFactory implements ViewModelProvider.Factory {
  private final SettingRepository repository;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Builds a SettingsViewModel for any requested class; the unchecked cast fails only where the
    // result is used as some other type.
    return (T)new SettingsViewModel(repository);
  }

  public SettingsViewModelFactory(SettingRepository repository) {
    this.repository = repository;
  }
}
