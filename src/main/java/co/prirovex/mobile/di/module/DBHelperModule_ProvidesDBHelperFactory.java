/*
 * Supplies a DBHelper to Dagger by reading the Application from its provider and passing it to the
 * stored DBHelperModule's providesDBHelper. If the module returns null, get() throws a
 * NullPointerException with the message below, so callers never receive null. Nothing is cached
 * here, so each get() builds through the module again.
 */
package co.prirovex.mobile.di.module;

import android.app.Application;

import co.prirovex.mobile.data.database.DBHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls DBHelperModule.providesDBHelper with the values of the given providers on every get().
 */
public final class DBHelperModule_ProvidesDBHelperFactory implements Factory<DBHelper> {
  private final DBHelperModule module;

  private final Provider<Application> applicationProvider;

  private DBHelperModule_ProvidesDBHelperFactory(DBHelperModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DBHelper get() {
    return Preconditions.checkNotNull(
        module.providesDBHelper(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only way to build one, since the constructor is private. Both arguments are stored
   * without a null check, so a null module or provider fails only when get() runs.
   */
  public static DBHelperModule_ProvidesDBHelperFactory create(DBHelperModule module, Provider<Application> applicationProvider) {
    return new DBHelperModule_ProvidesDBHelperFactory(module, applicationProvider);
  }
}
