package com.quavozo.taxbird.di

import android.content.Context
import com.quavozo.taxbird.dataflow.IUserStorage
import com.quavozo.taxbird.dataflow.PreferenceUserStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The storageModule is a dependency that needed to operating with data that persist even after application rebooted
 */
@Module
class StorageModule {

    /**
     * Singleton, so the network interceptor and DataManager read the same stored token.
     */
    @Provides
    @Singleton
    fun provideUserStorage(context: Context): IUserStorage {
        return PreferenceUserStorage(context)
    }

}
