/*
 * Sets the Api and DataManager fields of an FCMService from two Dagger providers. injectMembers
 * takes one value from each provider on every call and writes it through the matching static
 * setter, Api first and DataManager second.
 */
package com.quavozo.taxbird.services;

import com.quavozo.taxbird.dataflow.Api;
import com.quavozo.taxbird.dataflow.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  private final Provider<Api> retrofitApiProvider;

  private final Provider<DataManager> dataManagerProvider;

  public FCMService_MembersInjector(
      Provider<Api> retrofitApiProvider, Provider<DataManager> dataManagerProvider) {
    this.retrofitApiProvider = retrofitApiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FCMService> create(
      Provider<Api> retrofitApiProvider, Provider<DataManager> dataManagerProvider) {
    return new FCMService_MembersInjector(retrofitApiProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(FCMService instance) {
    // Provider.get is called on every injection, so whether services share one instance depends on
    // the provider's scope.
    injectRetrofitApi(instance, retrofitApiProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectRetrofitApi(
      FCMService instance, Api retrofitApi) {
    // A direct field write, so the field must not be private.
    instance.retrofitApi = retrofitApi;
  }

  public static void injectDataManager(
      FCMService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
