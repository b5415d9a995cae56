/*
 * A Dagger Factory that creates a new PreferenceUserStorage on each get() call, from a Context
 * taken from its provider.
 */
package com.quavozo.taxbird.dataflow;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceUserStorage_Factory implements Factory<PreferenceUserStorage> {
  private final Provider<Context> contextProvider;

  public PreferenceUserStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceUserStorage get() {
    // The Context is resolved at call time, not when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static PreferenceUserStorage_Factory create(Provider<Context> contextProvider) {
    return new PreferenceUserStorage_Factory(contextProvider);
  }

  public static PreferenceUserStorage newInstance(Context context) {
    return new PreferenceUserStorage(context);
  }
}
