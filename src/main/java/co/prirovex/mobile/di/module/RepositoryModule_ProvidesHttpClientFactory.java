/*
 * Builds the OkHttpClient from a MySharedPref and the Application, fetched from their providers on
 * each get() and passed to RepositoryModule.providesHttpClient. Its output type matches the
 * Provider<OkHttpClient> taken by RepositoryModule_ProvidesRetrofitFactory, whose Retrofit in turn
 * feeds the ApiInterface and AppUtility factories. A null result makes get() throw
 * NullPointerException with the message below.
 */
package co.prirovex.mobile.di.module;

import android.app.Application;

import co.prirovex.mobile.data.MySharedPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Calls RepositoryModule.providesHttpClient with the values of the given providers on every get().
 */
public final class RepositoryModule_ProvidesHttpClientFactory implements Factory<OkHttpClient> {
  private final RepositoryModule module;

  private final Provider<MySharedPref> mySharedPrefProvider;

  private final Provider<Application> applicationProvider;

  private RepositoryModule_ProvidesHttpClientFactory(RepositoryModule module, Provider<MySharedPref> mySharedPrefProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.mySharedPrefProvider = mySharedPrefProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so mySharedPrefProvider.get() runs before
    // applicationProvider.get().
    return Preconditions.checkNotNull(
        module.providesHttpClient(mySharedPrefProvider.get(), applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only entry point, as the constructor is private. The provider arguments keep the
   * same order as the module method's parameters.
   */
  public static RepositoryModule_ProvidesHttpClientFactory create(RepositoryModule module, Provider<MySharedPref> mySharedPrefProvider, Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvidesHttpClientFactory(module, mySharedPrefProvider, applicationProvider);
  }
}
