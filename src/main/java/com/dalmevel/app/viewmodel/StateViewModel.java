/*
 * Holds the protection state and the domain and notification lists from AppRepository as LiveData,
 * each fetched once in the constructor. setState writes through to the repository, and getState
 * reports whatever the repository's LiveData emits.
 */
package com.dalmevel.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dalmevel.app.data.AppRepository;
import com.dalmevel.app.data.Domain;
import com.dalmevel.app.data.Notification;

import java.util.List;

public final class StateViewModel extends ViewModel {

  /**
   * These are not final but are assigned only in the constructor, so each getter returns the same
   * LiveData for the model's lifetime.
   */
  private LiveData<List<Domain>> allTimeDomains;
  private LiveData<List<Domain>> lastMonthDomains;
  private LiveData<List<Notification>> allTimeItems;
  private LiveData<List<Notification>> lastMonthItems;
  private final AppRepository repository;
  private final LiveData<String> state;

  public final LiveData<List<Domain>> getAllTimeDomains() {
    return allTimeDomains;
  }

  public final LiveData<List<Domain>> getLastMonthDomains() {
    return lastMonthDomains;
  }

  public final LiveData<List<Notification>> getAllTimeItems() {
    return allTimeItems;
  }

  public final LiveData<List<Notification>> getLastMonthItems() {
    return lastMonthItems;
  }

  public final LiveData<String> getState() {
    return state;
  }

  /**
   * The state field is not changed here. A new value reaches observers only through the LiveData
   * returned by getProtectionState.
   */
  public final void setState(String state) {
    repository.setProtectionState(state);
  }

  public StateViewModel(AppRepository mainRepository) {
    super();
    this.repository = mainRepository;
    // The repository supplies all five LiveData at construction, so the lists and state are
    // observed from the moment the model exists.
    state = mainRepository.getProtectionState();
    allTimeDomains = repository.getAllDomains();
    lastMonthDomains = repository.getDomainsDetectedSince();
    allTimeItems = repository.getAllNotifications();
    lastMonthItems = repository.getNotificationsSince();
  }
}
