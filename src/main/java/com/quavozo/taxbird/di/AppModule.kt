/*
 * Supplies app-wide singletons to the Dagger graph, built from the Application handed to its
 * constructor and from the Api and user storage that the included modules provide.
 */
package com.quavozo.taxbird.di

import android.app.Application
import android.content.Context
import com.quavozo.taxbird.dataflow.Api
import com.quavozo.taxbird.dataflow.DataManager
import com.quavozo.taxbird.dataflow.IDataManager
import com.quavozo.taxbird.dataflow.IUserStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * AppModule represents the dependencies that matter for all the app.
 */
@Module(includes = [NetworkModule::class, StorageModule::class])
class AppModule constructor(private val application: Application) {

    @Provides
    @Singleton
    fun provideApplicationContext(): Context {
        return application
    }

    /**
     * Built once per component, so every injection of IDataManager shares this one DataManager.
     */
    @Provides
    @Singleton
    fun provideDataManager(api: Api, storage: IUserStorage): IDataManager =
        DataManager(api, storage)
}
