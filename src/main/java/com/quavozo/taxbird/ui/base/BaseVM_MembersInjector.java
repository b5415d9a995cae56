/*
 * Sets the dataManager field of a BaseVM from a single Dagger provider, typed by the IDataManager
 * interface rather than a concrete class. Each injectMembers call takes a fresh value from the
 * provider.
 */
package com.quavozo.taxbird.ui.base;

import com.quavozo.taxbird.dataflow.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseVM_MembersInjector implements MembersInjector<BaseVM> {
  private final Provider<IDataManager> dataManagerProvider;

  public BaseVM_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseVM> create(Provider<IDataManager> dataManagerProvider) {
    return new BaseVM_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseVM instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Static, so callers can inject a value without going through a provider.
   */
  public static void injectDataManager(final BaseVM instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
