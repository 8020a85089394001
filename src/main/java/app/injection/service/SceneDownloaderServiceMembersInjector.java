package app.injection.service;

import app.util.AppUtility;

import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.service.SceneDownloaderService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four fields of SceneDownloaderService (API client, download helper, preferences,
 * database helper); each method writes exactly one field, so a dependency is only present if its
 * own method was called.
 */
public final class SceneDownloaderServiceMembersInjector
    implements MembersInjector<SceneDownloaderService> {

  public static void injectApi(SceneDownloaderService instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  /**
   * The method says ServiceHelper but takes an AppUtility and stores it in downloadHelper.
   */
  public static void injectServiceHelper(SceneDownloaderService instance,
      AppUtility downloadHelper) {
    instance.downloadHelper = downloadHelper;
  }

  /**
   * The parameter is named preferences, but the field it writes is mySharedPref.
   */
  public static void injectPreferences(SceneDownloaderService instance, MySharedPref preferences) {
    instance.mySharedPref = preferences;
  }

  public static void injectDatabase(SceneDownloaderService instance, DBHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }

  private final Provider<ApiInterface> apiProvider;

  private final Provider<AppUtility> serviceHelperProvider;

  private final Provider<MySharedPref> preferencesProvider;

  private final Provider<DBHelper> databaseProvider;

  public SceneDownloaderServiceMembersInjector(
    Provider<ApiInterface> apiProvider,
    Provider<AppUtility> serviceHelperProvider,
    Provider<MySharedPref> preferencesProvider,
    Provider<DBHelper> databaseProvider) {
    this.apiProvider = apiProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public void injectMembers(SceneDownloaderService instance) {
    injectApi(instance, apiProvider.get());
    injectServiceHelper(instance, serviceHelperProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }
}
