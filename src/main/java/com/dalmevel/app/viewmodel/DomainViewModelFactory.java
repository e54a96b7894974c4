/*
 * Supplies a DomainViewModel built from the AppRepository given to this factory's constructor.
 */
package com.dalmevel.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalmevel.app.data.AppRepository;

public final class DomainViewModelFactory implements ViewModelProvider.Factory {
  private final AppRepository repository;

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Builds a DomainViewModel for any requested class; the unchecked cast fails only where the
    // result is used as some other type.
    return (T)new DomainViewModel(repository);
  }

  public DomainViewModelFactory(AppRepository repository) {
    this.repository = repository;
  }
}
