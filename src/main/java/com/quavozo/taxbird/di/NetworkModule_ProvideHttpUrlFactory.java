/*
 * Supplies the base HttpUrl from NetworkModule.provideHttpUrl with no dependencies and turns a
 * null result into a NullPointerException. The Retrofit factory reads it through its provider.
 */
package com.quavozo.taxbird.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class NetworkModule_ProvideHttpUrlFactory implements Factory<HttpUrl> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return provideHttpUrl(module);
  }

  public static NetworkModule_ProvideHttpUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpUrlFactory(module);
  }

  public static HttpUrl provideHttpUrl(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
