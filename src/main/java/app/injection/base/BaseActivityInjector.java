package app.injection.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's dispatching injectors for activities and fragments, plus its
 * preferences and database helper. Each setter writes one field with no checks.
 */
public final class BaseActivityInjector implements MembersInjector<BaseActivity> {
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

  private final Provider<DispatchingAndroidInjector<Activity>> activityProviderProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentProviderProvider;

  private final Provider<MySharedPref> prefProvider;

  private final Provider<DBHelper> dbHelperProvider;

  public BaseActivityInjector(
    Provider<DispatchingAndroidInjector<Activity>> activityProviderProvider,
    Provider<DispatchingAndroidInjector<Fragment>> fragmentProviderProvider,
    Provider<MySharedPref> prefProvider,
    Provider<DBHelper> dbHelperProvider) {
    this.activityProviderProvider = activityProviderProvider;
    this.fragmentProviderProvider = fragmentProviderProvider;
    this.prefProvider = prefProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectActivityProvider(instance, activityProviderProvider.get());
    injectFragmentProvider(instance, fragmentProviderProvider.get());
    injectPref(instance, prefProvider.get());
    injectDbHelper(instance, dbHelperProvider.get());
  }
}
