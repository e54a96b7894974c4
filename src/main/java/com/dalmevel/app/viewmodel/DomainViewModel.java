package com.dalmevel.app.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.dalmevel.app.data.AppRepository;
import com.dalmevel.app.data.Domain;

import java.util.List;

public final class DomainViewModel extends ViewModel {
  private final AppRepository repository;
  private final LiveData<List<Domain>> blockedDomains;
  private final LiveData<List<Domain>> allowedDomains;

  public final LiveData<List<Domain>> getAllowedDomains() {
    return allowedDomains;
  }

  public final LiveData<List<Domain>> getBlockedDomains() {
    return blockedDomains;
  }

  /**
   * Removes the domain from the tab it is listed on: the caller has flipped its allowed state, and
   * saving it (insert or replace) lists it on the other tab with its counts kept.
   */
  public final void removeDomain(Domain domain) {
    repository.insertDomain(domain);
  }

  public DomainViewModel(AppRepository mainRepository) {
    super();
    this.repository = mainRepository;
    blockedDomains = mainRepository.getBlockedDomains();
    allowedDomains = repository.getAllowedDomains();
    Transformations.map(blockedDomains, DomainViewModel.BlockedCountMapper.INSTANCE);
    Transformations.map(allowedDomains, DomainViewModel.AllowedCountMapper.INSTANCE);
  }

  /**
   * Maps a domain list to its size. The input must be a non-null List<Domain>, otherwise the cast
   * or size() throws.
   */
  static final class BlockedCountMapper<I, O> implements Function {
    public static final BlockedCountMapper INSTANCE = new DomainViewModel.BlockedCountMapper<>();

    @Override
    public Object apply(Object input) {
      return count((List<Domain>) input);
    }

    public final int count(List<Domain> input) {
      return input.size();
    }
  }

  /**
   * Same size mapping as BlockedCountMapper, with the same non-null List<Domain> rule.
   */
  static final class AllowedCountMapper<I, O> implements Function {
    public static final AllowedCountMapper INSTANCE = new DomainViewModel.AllowedCountMapper<>();

    @Override
    public Object apply(Object input) {
      return count((List<Domain>) input);
    }

    public final int count(List<Domain> list) {
      return list.size();
    }
  }
}
