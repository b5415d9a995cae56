package com.quavozo.taxbird.di

import com.quavozo.taxbird.AppApplication
import com.quavozo.taxbird.dataflow.LocationManager
import com.quavozo.taxbird.services.FCMService
import com.quavozo.taxbird.services.JobSchedulerService
import com.quavozo.taxbird.ui.base.BaseVM
import dagger.Component
import javax.inject.Singleton

/**
 * AppComponent injects an instance lifetime of app.
 * The targets should be injected manually.
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    /**
     * Each target must call inject itself, because Dagger does not construct these classes.
     */
    fun inject(application: AppApplication)

    fun inject(target: LocationManager)

    fun inject(target: FCMService)

    fun inject(target: JobSchedulerService)

    fun inject(baseVM: BaseVM)
}
