/*
 * Sets a BaseFragment's Fragment dispatcher and MySharedPref fields through two static methods.
 */
package app.injection.base;

import androidx.fragment.app.Fragment;

import co.prirovex.mobile.data.MySharedPref;

import dagger.android.DispatchingAndroidInjector;

public final class BaseFragmentInjector {
  /**
   * Despite the parameter name, the Fragment-typed dispatcher is stored in
   * fragmentDispatchingAndroidInjector.
   */
  public static void injectActivityProvider(
      BaseFragment instance,
      DispatchingAndroidInjector<Fragment> activityInjector) {
    instance.fragmentDispatchingAndroidInjector = activityInjector;
  }

  public static void injectPref(
      BaseFragment instance,
      MySharedPref pref) {
    instance.pref = pref;
  }
}
