/*
 * Supplies IUserStorage by passing the Context from its provider to
 * StorageModule.provideUserStorage, and throws NullPointerException if the module returns null.
 * The context is read on each get(), so storage can only be built once the component can supply a
 * context.
 */
package com.quavozo.taxbird.di;

import android.content.Context;

import com.quavozo.taxbird.dataflow.IUserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideUserStorageFactory implements Factory<IUserStorage> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  public StorageModule_ProvideUserStorageFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IUserStorage get() {
    // In the component this factory sits behind DoubleCheck, so the module receives the context
    // only once.
    return provideUserStorage(module, contextProvider.get());
  }

  public static StorageModule_ProvideUserStorageFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideUserStorageFactory(module, contextProvider);
  }

  public static IUserStorage provideUserStorage(StorageModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideUserStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
