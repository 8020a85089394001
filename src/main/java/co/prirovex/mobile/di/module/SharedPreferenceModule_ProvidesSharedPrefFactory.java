/*
 * Supplies MySharedPref by passing the Application from its provider to
 * SharedPreferenceModule.providesSharedPref. MySharedPref is also the first input taken by
 * RepositoryModule_ProvidesHttpClientFactory. A null result makes get() throw NullPointerException
 * with the message below rather than returning it, and nothing is cached between calls.
 */
package co.prirovex.mobile.di.module;

import android.app.Application;

import co.prirovex.mobile.data.MySharedPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SharedPreferenceModule.providesSharedPref with the values of the given providers on every get().
 */
public final class SharedPreferenceModule_ProvidesSharedPrefFactory implements Factory<MySharedPref> {
  private final SharedPreferenceModule module;

  private final Provider<Application> applicationProvider;

  private SharedPreferenceModule_ProvidesSharedPrefFactory(SharedPreferenceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MySharedPref get() {
    return Preconditions.checkNotNull(
        module.providesSharedPref(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only entry point, as the constructor is private. Both inputs are stored without
   * checks.
   */
  public static SharedPreferenceModule_ProvidesSharedPrefFactory create(SharedPreferenceModule module, Provider<Application> applicationProvider) {
    return new SharedPreferenceModule_ProvidesSharedPrefFactory(module, applicationProvider);
  }
}
