package app.meditation.ui;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.player.OfflinePlayerActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflinePlayerInjector implements MembersInjector<OfflinePlayerActivity> {
  /**
   * The three methods each set one field; their call order does not matter.
   */
  public static void injectPref(OfflinePlayerActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  /**
   * The field is written directly, so it must stay public.
   */
  public static void inject(OfflinePlayerActivity instance, ProgramPresenterImpl presenter) {
    instance.presenter = presenter;

  }

  /**
   * Stored as passed, without checks.
   */
  public static void injectDb(OfflinePlayerActivity instance, DBHelper dbHelper) {
    instance.dbHelper = dbHelper;

  }

  private final Provider<MySharedPref> prefProvider;

  private final Provider<ProgramPresenterImpl> presenterProvider;

  private final Provider<DBHelper> dbProvider;

  public OfflinePlayerInjector(
    Provider<MySharedPref> prefProvider,
    Provider<ProgramPresenterImpl> presenterProvider,
    Provider<DBHelper> dbProvider) {
    this.prefProvider = prefProvider;
    this.presenterProvider = presenterProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public void injectMembers(OfflinePlayerActivity instance) {
    injectPref(instance, prefProvider.get());
    inject(instance, presenterProvider.get());
    injectDb(instance, dbProvider.get());
  }
}
