/*
 * Dagger members injector for AppApplication. Each injectMembers call asks the provider for one
 * IDataManager and assigns it to the instance's dataManager field.
 */
package com.quavozo.taxbird;

import com.quavozo.taxbird.dataflow.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppApplication_MembersInjector implements MembersInjector<AppApplication> {
  private final Provider<IDataManager> dataManagerProvider;

  public AppApplication_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AppApplication> create(Provider<IDataManager> dataManagerProvider) {
    return new AppApplication_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AppApplication instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so dataManager in AppApplication must be visible to this package.
   */
  public static void injectDataManager(AppApplication instance, IDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
