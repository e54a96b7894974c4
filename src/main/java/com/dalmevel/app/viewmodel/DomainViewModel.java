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
  /**
   * allDomains holds blocked domains and filteredDomains holds allowed ones, as assigned in the
   * constructor.
   */
  private final LiveData<List<Domain>> allDomains;
  private final LiveData<List<Domain>> filteredDomains;

  public final LiveData<List<Domain>> getFilteredDomains() {
    return filteredDomains;
  }

  public final LiveData<List<Domain>> getAllDomains() {
    return allDomains;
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
    allDomains = mainRepository.getBlockedDomains();
    filteredDomains = repository.getAllowedDomains();
    Transformations.map(allDomains, DomainViewModel.SecondCountMapper.INSTANCE);
    Transformations.map(filteredDomains, DomainViewModel.FirstCountMapper.INSTANCE);
  }

  /**
   * Maps a domain list to its size. The input must be a non-null List<Domain>, otherwise the cast
   * or size() throws.
   */
  static final class SecondCountMapper<I, O> implements Function {
    public static final SecondCountMapper INSTANCE = new DomainViewModel.SecondCountMapper<>();

    @Override
    public Object apply(Object input) {
      return count((List<Domain>) input);
    }

    public final int count(List<Domain> input) {
      return input.size();
    }
  }

  /**
   * Same size mapping as SecondCountMapper, with the same non-null List<Domain> rule.
   */
  static final class FirstCountMapper<I, O> implements Function {
    public static final FirstCountMapper INSTANCE = new DomainViewModel.FirstCountMapper<>();

    @Override
    public Object apply(Object input) {
      return count((List<Domain>) input);
    }

    public final int count(List<Domain> list) {
      return list.size();
    }
  }
}
