/*
 * Supplies the HTTP logging interceptor by delegating directly to
 * NetworkModule.provideHttpLoggerInterceptor; it has no dependencies of its own.
 */
package com.quavozo.taxbird.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggerInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggerInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggerInterceptor(module);
  }

  public static NetworkModule_ProvideHttpLoggerInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggerInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggerInterceptor(NetworkModule instance) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // OkHttp client factory that consumes the interceptor.
    return Preconditions.checkNotNull(
        instance.provideHttpLoggerInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
