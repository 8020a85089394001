/*
 * Supplies the ApiInterface by taking a Retrofit from its provider and passing it to
 * RepositoryModule.provideApiInterface. Each get() asks the Retrofit provider again, so whether
 * one Retrofit is reused depends on how that provider is scoped. A null from the module makes
 * get() throw NullPointerException instead of returning it.
 */
package co.prirovex.mobile.di.module;

import co.prirovex.mobile.data.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls RepositoryModule.provideApiInterface with the values of the given providers on every get().
 */
public final class RepositoryModule_ProvideApiInterfaceFactory implements Factory<ApiInterface> {
  private final RepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  private RepositoryModule_ProvideApiInterfaceFactory(RepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return Preconditions.checkNotNull(
        module.provideApiInterface(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only entry point, because the constructor is private. Neither argument is checked
   * here.
   */
  public static RepositoryModule_ProvideApiInterfaceFactory create(RepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvideApiInterfaceFactory(module, retrofitProvider);
  }
}
