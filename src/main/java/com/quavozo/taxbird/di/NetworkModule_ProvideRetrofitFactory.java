/*
 * Assembles the Retrofit instance from a base URL, an HTTP client and Gson, each taken from its
 * own provider when get() runs and passed to NetworkModule.provideRetrofit. This is the join point
 * of the network chain. Asking for Retrofit forces the URL, the client (and through it the logger
 * and user storage) and Gson to be built if they do not exist yet. A null result throws
 * NullPointerException.
 */
package com.quavozo.taxbird.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<HttpUrl> httpUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<HttpUrl> httpUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.httpUrlProvider = httpUrlProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right: URL, then client, then Gson. If an earlier provider
    // fails, the later ones are never asked.
    return provideRetrofit(module, httpUrlProvider.get(), clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<HttpUrl> httpUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, httpUrlProvider, clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(
      NetworkModule instance,
      HttpUrl baseUrl,
      OkHttpClient okHttpClient,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(baseUrl, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
