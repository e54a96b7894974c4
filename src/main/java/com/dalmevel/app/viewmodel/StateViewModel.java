package com.dalmevel.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalmevel.app.data.AppRepository;
import com.dalmevel.app.data.Domain;
import com.dalmevel.app.data.Notification;

import java.util.List;

/**
 * Holds the protection state and the domain and notification lists, each queried once in the
 * constructor.
 */
public final class StateViewModel extends ViewModel {

  private LiveData<List<Domain>> blockedDomains;
  private LiveData<List<Domain>> allowedDomains;
  private LiveData<List<Notification>> blockedItems;
  private LiveData<List<Notification>> allowedItems;
  private final AppRepository repository;
  private final LiveData<String> state;

  public final LiveData<List<Domain>> getBlockedDomains() {
    return blockedDomains;
  }

  public final LiveData<List<Domain>> getAllowedDomains() {
    return allowedDomains;
  }

  public final LiveData<List<Notification>> getBlockedItems() {
    return blockedItems;
  }

  public final LiveData<List<Notification>> getAllowedItems() {
    return allowedItems;
  }

  public final LiveData<String> getState() {
    return state;
  }

  /**
   * The new state reaches getState only through the repository's LiveData.
   */
  public final void setState(String state) {
    repository.setProtectionState(state);
  }

  public StateViewModel(AppRepository mainRepository) {
    super();
    this.repository = mainRepository;
    state = mainRepository.getProtectionState();
    // The blocked fields take every domain and every notification, and the allowed fields take the
    // repository's "Since" queries.
    blockedDomains = repository.getAllDomains();
    allowedDomains = repository.getDomainsDetectedSince();
    blockedItems = repository.getAllNotifications();
    allowedItems = repository.getNotificationsSince();
  }
}
