/*
 * Turns a Retrofit instance into the Api the app calls. get() fetches Retrofit from its provider
 * on each call and passes it to NetworkModule.provideApiInterface. A null result is rejected with
 * a NullPointerException.
 */
package com.quavozo.taxbird.di;

import com.quavozo.taxbird.dataflow.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiInterfaceFactory implements Factory<Api> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiInterfaceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // The Retrofit provider is read at call time, so the Retrofit chain is built only when an Api
    // is first needed.
    return provideApiInterface(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiInterfaceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiInterfaceFactory(module, retrofitProvider);
  }

  public static Api provideApiInterface(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApiInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
