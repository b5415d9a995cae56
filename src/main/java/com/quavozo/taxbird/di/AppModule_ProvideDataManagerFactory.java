/*
 * Supplies the IDataManager for the component: get() takes an Api and an IUserStorage from its two
 * providers and passes them to AppModule.provideDataManager. A null result is rejected. The
 * component wraps this factory in a DoubleCheck, so the module method runs at most once per
 * component.
 */
package com.quavozo.taxbird.di;

import com.quavozo.taxbird.dataflow.Api;
import com.quavozo.taxbird.dataflow.IDataManager;
import com.quavozo.taxbird.dataflow.IUserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<IDataManager> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  private final Provider<IUserStorage> storageModuleProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module,
      Provider<Api> apiProvider,
      Provider<IUserStorage> storageModuleProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageModuleProvider = storageModuleProvider;
  }

  @Override
  public IDataManager get() {
    // Both dependency providers are resolved here on each call rather than at construction, so a
    // failure in either one surfaces from get().
    return provideDataManager(module, apiProvider.get(), storageModuleProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(
      AppModule module,
      Provider<Api> apiProvider,
      Provider<IUserStorage> storageModuleProvider) {
    return new AppModule_ProvideDataManagerFactory(module, apiProvider, storageModuleProvider);
  }

  public static IDataManager provideDataManager(
      AppModule instance,
      Api api,
      IUserStorage storageModule) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null manager.
    return Preconditions.checkNotNull(
        instance.provideDataManager(api, storageModule), "Cannot return null from a non-@Nullable @Provides method");
  }
}
