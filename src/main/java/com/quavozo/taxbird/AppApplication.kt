/*
 * Sets up process-wide state when the app starts: tweak storage, the Dagger component, the
 * injected data manager, a location manager, UTC as the default Joda time zone and Realm's default
 * configuration. Tweaks are handled last, because they read stored tweak values and call the data
 * manager. The "Use the new Server" action tweak logs out, updates the server URL, rebuilds the
 * component, re-injects this object, replaces the location manager and restarts the app at login
 * with a cleared task stack.
 */
package com.quavozo.taxbird

import android.app.Application
import android.content.Context
import android.content.Intent
import com.welvotec.shakytweaks.ShakyTweaks
import com.welvotec.shakytweaks.registerActionTweak
import com.quavozo.taxbird.dataflow.IDataManager
import com.quavozo.taxbird.dataflow.LocationManager
import com.quavozo.taxbird.di.AppComponent
import com.quavozo.taxbird.di.AppModule
import com.quavozo.taxbird.di.DaggerAppComponent
import com.quavozo.taxbird.ui.activities.login.LoginActivity
import com.quavozo.taxbird.ui.activities.residence.ResidenceActivity
import com.quavozo.taxbird.util.BaseRouter
import com.quavozo.taxbird.util.createIntent
import com.quavozo.taxbird.util.realm.RealmMigrations
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import org.joda.time.DateTimeZone

/**
 * Custom application class to be used for storing of Application lifecycle related values
 * e.g. a single instance of a dataManager, etc ...
 */

class AppApplication : Application()
{

  /**
   * Set by component.inject(this) in onCreate; being lateinit, reading it before that throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var dataManager: IDataManager

  /**
   * Created in onCreate and replaced when the server is switched; the action tweaks reach it
   * through ?. so a null value skips the call.
   */
  private var locationManager: LocationManager? = null

  companion object
  {
    // The server tweak reassigns this, so code holding the earlier component keeps using the
    // earlier graph.
    @JvmStatic
    lateinit var component: AppComponent
  }

  override fun onCreate()
  {
    super.onCreate()
    // Must come before resolveTweaks: until init runs, every tweak reads its default and
    // ShakyTweaks.set fails.
    ShakyTweaks.init(applicationContext)

    component = DaggerAppComponent.builder()
      .appModule(AppModule(this))
      .build()

    // Fills dataManager, which resolveTweaks and the server action use.
    component.inject(this)
    locationManager = LocationManager(this)
    // All date and time handling works in UTC regardless of the device timezone
    DateTimeZone.setDefault(DateTimeZone.UTC)

    // Realm.init has to run before any Realm configuration or instance is created.
    Realm.init(this)
    // Databases stored at a lower schema version are passed through RealmMigrations when they are
    // opened.
    val config = RealmConfiguration.Builder()
      .schemaVersion(9) // todo - make this come from BuildConfig
      .allowQueriesOnUiThread(true) // todo - Remove these evils from the production application!
      .allowWritesOnUiThread(true)
      .migration(RealmMigrations())
      .build()
    Realm.setDefaultConfiguration(config)

    resolveTweaks()
  }

  private fun resolveTweaks()
  {
    TweakInitializer.initTweaks()

    // Only a true tweak sets the flag; a false tweak leaves the stored flag as it is.
    if (ProfileTweaks.alwaysUpdateToInternational)
    {
      dataManager.setNeedToUpdateToInternational(true)
    }

    registerActionTweak(key = "Server",
      group = "Server",
      name = "Use the new Server") {
        // Logs out through the current dataManager before the URL and component are replaced.
        dataManager.logOutUser()

        BaseRouter.updateServerURL()
        component = DaggerAppComponent.builder()
          .appModule(AppModule(this))
          .build()
        component.inject(this)

        locationManager = LocationManager(this)

        // NEW_TASK is needed to start an activity from the Application context, and CLEAR_TASK
        // removes every screen opened before the switch.
        startActivity(createIntent(this, LoginActivity::class.java).apply {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
      }

    registerActionTweak(key = "LocationInjectAction",
      group = "Add Location",
      name = "!Add this location!") {
        // A speed of exactly 0 counts as no speed; for example, 0f gives hasSpeed false and 3.5f
        // gives true.
        val hasSpeed = TweakManager.speed != 0f
        locationManager?.saveLocation(TweakManager.latitude, TweakManager.longitude, TweakManager.altitude, TweakManager.accuracy, hasSpeed, TweakManager.speed)
      }

    registerActionTweak(key = "startOnboarding",
      group = "Onboarding",
      name = "!Launch Flow") {
        launchOnboardingFlowAtResidence()
      }

    registerActionTweak(key = "LocationDeleteAction",
      group = "Add Location",
      name = "!Delete stored Locations!") {
        locationManager?.debugDeleteAllStoredLocations()
      }
  }

  private fun launchOnboardingFlowAtResidence()
  {
    // Uses the same flags as the login restart and passes extra_is_main_flow as false to
    // ResidenceActivity.
    startActivity(createIntent(context = this, cls = ResidenceActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      putExtra("extra_is_main_flow", false)
    })
  }
}
