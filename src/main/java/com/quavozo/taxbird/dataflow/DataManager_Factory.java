/*
 * A Dagger Factory that builds a DataManager from an Api and an IUserStorage. Each get() call
 * pulls one value from each provider and creates a new DataManager.
 */
package com.quavozo.taxbird.dataflow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Api> apiProvider;

  private final Provider<IUserStorage> storageProvider;

  public DataManager_Factory(Provider<Api> apiProvider, Provider<IUserStorage> storageProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DataManager get() {
    // Both providers are queried on every call; whether they hand back shared instances depends on
    // how their bindings are scoped.
    return newInstance(apiProvider.get(), storageProvider.get());
  }

  public static DataManager_Factory create(Provider<Api> apiProvider,
      Provider<IUserStorage> storageProvider) {
    return new DataManager_Factory(apiProvider, storageProvider);
  }

  /**
   * This static path lets callers build a DataManager from ready values without going through
   * providers.
   */
  public static DataManager newInstance(Api api, IUserStorage storage) {
    return new DataManager(api, storage);
  }
}
