/*
 * Wires the application's object graph. The Builder collects three modules. The constructor runs
 * initialize once to chain providers from the base URL, logger, context and user storage up
 * through the HTTP client, Gson, Retrofit, Api and data manager. The inject methods then push
 * finished objects into five kinds of targets. Each chained provider is wrapped in DoubleCheck, so
 * its module method runs on the first get() and that same object is shared by every later request.
 * Nothing is built until a provider is first asked.
 */
package com.quavozo.taxbird.di;

import android.content.Context;

import com.google.gson.Gson;
import com.quavozo.taxbird.AppApplication;
import com.quavozo.taxbird.AppApplication_MembersInjector;
import com.quavozo.taxbird.dataflow.Api;
import com.quavozo.taxbird.dataflow.DataManager;
import com.quavozo.taxbird.dataflow.IDataManager;
import com.quavozo.taxbird.dataflow.IUserStorage;
import com.quavozo.taxbird.dataflow.LocationManager;
import com.quavozo.taxbird.dataflow.LocationManager_MembersInjector;
import com.quavozo.taxbird.services.FCMService;
import com.quavozo.taxbird.services.FCMService_MembersInjector;
import com.quavozo.taxbird.services.JobSchedulerService;
import com.quavozo.taxbird.services.JobSchedulerService_MembersInjector;
import com.quavozo.taxbird.ui.base.BaseVM;
import com.quavozo.taxbird.ui.base.BaseVM_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and caches the object it first returns.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<IUserStorage> provideUserStorageProvider;

  private Provider<HttpUrl> provideHttpUrlProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggerInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Api> provideApiInterfaceProvider;

  private Provider<IDataManager> provideDataManagerProvider;

  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      StorageModule storageModuleParam) {
    initialize(appModuleParam, networkModuleParam, storageModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DataManager on every call from the shared Api and user storage. Each service
   * injected through this method therefore gets its own instance, separate from the cached
   * IDataManager given to the application and view models.
   */
  private DataManager getDataManager() {
    return new DataManager(provideApiInterfaceProvider.get(), provideUserStorageProvider.get());
  }

  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
      final StorageModule storageModuleParam) {
    // Order matters here. Each factory captures the provider fields passed to create at this
    // moment, so a provider must be assigned before any line that hands it to another factory.
    // Reordering would give a factory a null provider, which fails on its first get().
    this.provideHttpUrlProvider = DoubleCheck.provider(NetworkModule_ProvideHttpUrlFactory.create(networkModuleParam));
    this.provideHttpLoggerInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggerInterceptorFactory.create(networkModuleParam));
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
    // User storage is the only provider built on the context. Both the HTTP client and the data
    // manager share it, so they see the same storage object.
    this.provideUserStorageProvider = DoubleCheck.provider(StorageModule_ProvideUserStorageFactory.create(storageModuleParam, provideApplicationContextProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideHttpLoggerInterceptorProvider, provideUserStorageProvider));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideHttpUrlProvider, provideOkHttpClientProvider, provideGsonProvider));
    this.provideApiInterfaceProvider = DoubleCheck.provider(NetworkModule_ProvideApiInterfaceFactory.create(networkModuleParam, provideRetrofitProvider));
    this.provideDataManagerProvider = DoubleCheck.provider(AppModule_ProvideDataManagerFactory.create(appModuleParam, provideApiInterfaceProvider, provideUserStorageProvider));
  }

  @Override
  public void inject(AppApplication application) {
    injectAppApplication(application);
  }

  @Override
  public void inject(BaseVM baseViewModel) {
    injectBaseVM(baseViewModel);
  }

  @Override
  public void inject(JobSchedulerService jobSchedulerService) {
    injectJobSchedulerService(jobSchedulerService);
  }

  @Override
  public void inject(FCMService fcmService) {
    injectFCMService(fcmService);
  }

  @Override
  public void inject(LocationManager locationManager) {
    injectLocationManager(locationManager);
  }

  private AppApplication injectAppApplication(AppApplication instance) {
    // This get() can be what first triggers construction of the whole network chain, if nothing
    // has asked for it yet.
    AppApplication_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  private BaseVM injectBaseVM(BaseVM instance) {
    BaseVM_MembersInjector.injectDataManager(instance, provideDataManagerProvider.get());
    return instance;
  }

  private JobSchedulerService injectJobSchedulerService(JobSchedulerService instance) {
    // This is the same cached Api that ends up inside the fresh DataManager from getDataManager.
    JobSchedulerService_MembersInjector.injectRetrofitApi(instance, provideApiInterfaceProvider.get());
    JobSchedulerService_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  private FCMService injectFCMService(FCMService instance) {
    FCMService_MembersInjector.injectRetrofitApi(instance, provideApiInterfaceProvider.get());
    FCMService_MembersInjector.injectDataManager(instance, getDataManager());
    return instance;
  }

  /**
   * Only the Api is injected; LocationManager receives no data manager from this component.
   */
  private LocationManager injectLocationManager(LocationManager instance) {
    LocationManager_MembersInjector.injectRetrofitApi(instance, provideApiInterfaceProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private StorageModule storageModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    /**
     * Only appModule is mandatory: if it is missing, this throws IllegalStateException, while the
     * network and storage modules fall back to default instances. Each setter already rejects
     * null, so a null field here means that setter was never called.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new DaggerAppComponent(appModule, networkModule, storageModule);
    }
  }
}
