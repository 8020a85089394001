/*
 * Turns an OkHttpClient from its provider into a Retrofit through
 * RepositoryModule.providesRetrofit. The ApiInterface and AppUtility factories each take a
 * Provider<Retrofit>, so this factory sits between the HTTP client and them. Nothing is cached
 * here, and a null result makes get() throw NullPointerException.
 */
package co.prirovex.mobile.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Calls RepositoryModule.providesRetrofit with the values of the given providers on every get().
 */
public final class RepositoryModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final RepositoryModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private RepositoryModule_ProvidesRetrofitFactory(RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.providesRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only way to build one, since the constructor is private. The arguments are stored
   * unchecked, so a null fails only at get().
   */
  public static RepositoryModule_ProvidesRetrofitFactory create(RepositoryModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RepositoryModule_ProvidesRetrofitFactory(module, okHttpClientProvider);
  }
}
