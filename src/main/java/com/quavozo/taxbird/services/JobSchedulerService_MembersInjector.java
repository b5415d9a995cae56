/*
 * Sets the Api and DataManager fields of a JobSchedulerService from two Dagger providers. create
 * and the constructor only store the providers. Nothing is fetched until injectMembers runs, which
 * then takes one value from each provider and hands it to the static setters.
 */
package com.quavozo.taxbird.services;

import com.quavozo.taxbird.dataflow.Api;
import com.quavozo.taxbird.dataflow.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobSchedulerService_MembersInjector
    implements MembersInjector<JobSchedulerService> {
  private final Provider<Api> retrofitApiProvider;

  private final Provider<DataManager> dataManagerProvider;

  public JobSchedulerService_MembersInjector(
      Provider<Api> retrofitApiProvider, Provider<DataManager> dataManagerProvider) {
    this.retrofitApiProvider = retrofitApiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<JobSchedulerService> create(
      Provider<Api> retrofitApiProvider, Provider<DataManager> dataManagerProvider) {
    return new JobSchedulerService_MembersInjector(retrofitApiProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(JobSchedulerService instance) {
    injectRetrofitApi(instance, retrofitApiProvider.get());
    // Neither setter checks the value for null, so whatever the provider returns ends up in the
    // field.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectRetrofitApi(
      JobSchedulerService instance, Api retrofitApi) {
    // Writes the field directly, which requires it to be non-private.
    instance.retrofitApi = retrofitApi;
  }

  public static void injectDataManager(
      JobSchedulerService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
