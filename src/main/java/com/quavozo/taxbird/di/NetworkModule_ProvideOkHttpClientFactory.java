/*
 * Builds the OkHttpClient from a logging interceptor and the user storage. get() resolves both
 * providers on each call and passes them to NetworkModule.provideOkHttpClient. Because the client
 * depends on IUserStorage, the storage, and through it the application context, must be obtainable
 * before any network client exists. A null client from the module throws NullPointerException.
 */
package com.quavozo.taxbird.di;

import com.quavozo.taxbird.dataflow.IUserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggerInterceptorProvider;

  private final Provider<IUserStorage> storageProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerInterceptorProvider,
      Provider<IUserStorage> storageProvider) {
    this.module = module;
    this.loggerInterceptorProvider = loggerInterceptorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every get(). In the component they are cached, so repeated calls
    // reuse the same interceptor and storage.
    return provideOkHttpClient(module, loggerInterceptorProvider.get(), storageProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggerInterceptorProvider,
      Provider<IUserStorage> storageProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, loggerInterceptorProvider, storageProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor loggerInterceptor,
      IUserStorage userStorage) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(loggerInterceptor, userStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
