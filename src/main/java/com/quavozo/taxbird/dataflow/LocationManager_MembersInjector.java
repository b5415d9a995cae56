/*
 * A Dagger MembersInjector that fills the retrofitApi field of a LocationManager that already
 * exists. injectMembers fetches an Api from the provider and delegates to injectRetrofitApi.
 */
package com.quavozo.taxbird.dataflow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationManager_MembersInjector implements MembersInjector<LocationManager> {
  private final Provider<Api> retrofitApiProvider;

  public LocationManager_MembersInjector(Provider<Api> retrofitApiProvider) {
    this.retrofitApiProvider = retrofitApiProvider;
  }

  public static MembersInjector<LocationManager> create(Provider<Api> retrofitApiProvider) {
    return new LocationManager_MembersInjector(retrofitApiProvider);
  }

  @Override
  public void injectMembers(LocationManager instance) {
    // A fresh provider.get() happens on each injection, so injecting twice may assign a different
    // Api each time, depending on the binding.
    injectRetrofitApi(instance, retrofitApiProvider.get());
  }

  /**
   * Assigns the field directly, so LocationManager.retrofitApi must stay accessible from this
   * package.
   */
  public static void injectRetrofitApi(LocationManager instance, Api retrofitApi) {
    instance.retrofitApi = retrofitApi;
  }
}
