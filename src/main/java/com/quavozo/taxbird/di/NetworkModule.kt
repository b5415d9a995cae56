/*
 * Builds the singleton HTTP stack that Dagger hands out as Api: Gson and the base URL from
 * BaseRouter feed a Retrofit client, whose OkHttpClient stamps each request with the stored token
 * and fixed platform and build headers. Calls are adapted to coroutines, logging is switched off,
 * and connect, read and write each wait up to two minutes.
 */
package com.quavozo.taxbird.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.quavozo.taxbird.dataflow.Api
import com.quavozo.taxbird.dataflow.IUserStorage
import com.quavozo.taxbird.util.BaseRouter
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * NetworkModule represents the all dependencies for working with network.
 * For which we use [retrofit] configured for work with [Api]. And [okhttp] with necessary params.
 *
 * Looking at [provideOkHttpClient] you can see that here we add token to header of each request.
 */
@Module(includes = [StorageModule::class])
class NetworkModule {

    companion object {
        private const val NETWORK_TAG = "NetworkAPI"
    }

    @Provides
    @Singleton
    fun provideApiInterface(retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        httpUrl: HttpUrl,
        client: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(httpUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    fun provideHttpUrl(): HttpUrl {
        return BaseRouter.baseServerURL
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(loggerInterceptor: HttpLoggingInterceptor, storage: IUserStorage): OkHttpClient {
        // The header interceptor is added first, so it runs before the logging one; the token is
        // read from storage on every request, so a changed token applies without rebuilding the
        // client.
        return OkHttpClient.Builder().addInterceptor { chain ->
            val original = chain.request()
            // header replaces any value of the same name the caller already set; the method and
            // body are copied unchanged.
            val request = original.newBuilder()
                .header("token", storage.token)
                .header("platform", "Android")
                .header("buildNumber", "142")
                .method(original.method(), original.body())
                .build()
            chain.proceed(request)
        }
            .addInterceptor(loggerInterceptor)
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideHttpLoggerInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // Level NONE logs nothing, so this interceptor produces no output until the level is
            // raised.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Lenient parsing lets Gson accept slightly malformed JSON from the server.
        return GsonBuilder()
            .setPrettyPrinting()
            .setLenient()
            .create()
    }
}
