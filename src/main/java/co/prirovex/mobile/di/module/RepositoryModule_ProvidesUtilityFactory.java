/*
 * Produces an AppUtility from the Retrofit given by its provider, calling
 * RepositoryModule.providesUtility once per get() with no caching. It takes the same
 * Provider<Retrofit> input type as the ApiInterface factory, so both can draw on one Retrofit
 * source. A null from the module makes get() throw NullPointerException.
 */
package co.prirovex.mobile.di.module;

import app.util.AppUtility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls RepositoryModule.providesUtility with the values of the given providers on every get().
 */
public final class RepositoryModule_ProvidesUtilityFactory implements Factory<AppUtility> {
  private final RepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  private RepositoryModule_ProvidesUtilityFactory(RepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppUtility get() {
    return Preconditions.checkNotNull(
        module.providesUtility(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only way to create one; the constructor is private.
   */
  public static RepositoryModule_ProvidesUtilityFactory create(RepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvidesUtilityFactory(module, retrofitProvider);
  }
}
