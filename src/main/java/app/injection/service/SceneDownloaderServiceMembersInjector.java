/*
 * Four static setters each fill one field of a SceneDownloaderService, and injectServiceHelper
 * stores its AppUtility in downloadHelper. Nothing here orders or checks the calls, so a field
 * whose setter has not run keeps whatever value it held before.
 */
package app.injection.service;

import app.util.AppUtility;

import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.service.SceneDownloaderService;

public final class SceneDownloaderServiceMembersInjector {

  public static void injectApi(SceneDownloaderService instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  public static void injectServiceHelper(SceneDownloaderService instance,
      AppUtility downloadHelper) {
    instance.downloadHelper = downloadHelper;
  }

  public static void injectPreferences(SceneDownloaderService instance, MySharedPref preferences) {
    instance.mySharedPref = preferences;
  }

  public static void injectDatabase(SceneDownloaderService instance, DBHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }
}
