/*
 * Four static setters fill a BaseActivity's Activity and Fragment DispatchingAndroidInjector
 * fields, its MySharedPref and its DBHelper. Each writes one field and reads nothing, so the calls
 * can come in any order, and a null argument is stored unchanged.
 */
package app.injection.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivityInjector {
  public static void injectActivityProvider(
      BaseActivity instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectFragmentProvider(
      BaseActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectPref(
      BaseActivity instance,
      MySharedPref pref) {
    instance.pref = pref;
  }

  public static void injectDbHelper(
      BaseActivity instance,
      DBHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }
}
