/*
 * Static setters that each take the application and one dependency and assign it straight to the
 * matching field. For that assignment to compile, those fields cannot be private. Nothing here
 * sets the order of the calls, so a field stays unset until its setter has run.
 */
package app.resources;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import app.util.AppUtility;

import co.prirovex.mobile.MySOSApplication;
import co.prirovex.mobile.data.MySharedPref;

import dagger.android.DispatchingAndroidInjector;

/**
 * Fills the application's four dispatching injectors, its preferences and its utility. Each
 * setter writes one field with no checks.
 */
public final class MySOSApplicationInjector {
  public static void injectActivities(
      MySOSApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    // Dagger's dispatcher for activity injection, which looks up the injector factory bound for
    // the activity's class.
    instance.activityInjector = activityInjector;
  }

  public static void injectFragments(
      MySOSApplication instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectServices(
      MySOSApplication instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectReceivers(
      MySOSApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastInjector) {
    instance.broadcastInjector = broadcastInjector;
  }

  public static void injectSharedPref(MySOSApplication instance, MySharedPref mySharedPref) {
    // The same preferences type the quick start fragment receives through its own setter.
    instance.mySharedPref = mySharedPref;
  }

  public static void injectUtility(MySOSApplication instance, AppUtility utility) {
    instance.utility = utility;
  }
}
