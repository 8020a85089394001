package app.resources;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import app.util.AppUtility;

import co.prirovex.mobile.MySOSApplication;
import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the application's four dispatching injectors, its preferences and its utility. Each
 * setter writes one field with no checks.
 */
public final class MySOSApplicationInjector implements MembersInjector<MySOSApplication> {
  public static void injectActivities(
      MySOSApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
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
    instance.mySharedPref = mySharedPref;
  }

  public static void injectUtility(MySOSApplication instance, AppUtility utility) {
    instance.utility = utility;
  }

  private final Provider<DispatchingAndroidInjector<Activity>> activitiesProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentsProvider;

  private final Provider<DispatchingAndroidInjector<Service>> servicesProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiversProvider;

  private final Provider<MySharedPref> sharedPrefProvider;

  private final Provider<AppUtility> utilityProvider;

  public MySOSApplicationInjector(
    Provider<DispatchingAndroidInjector<Activity>> activitiesProvider,
    Provider<DispatchingAndroidInjector<Fragment>> fragmentsProvider,
    Provider<DispatchingAndroidInjector<Service>> servicesProvider,
    Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiversProvider,
    Provider<MySharedPref> sharedPrefProvider,
    Provider<AppUtility> utilityProvider) {
    this.activitiesProvider = activitiesProvider;
    this.fragmentsProvider = fragmentsProvider;
    this.servicesProvider = servicesProvider;
    this.receiversProvider = receiversProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.utilityProvider = utilityProvider;
  }

  @Override
  public void injectMembers(MySOSApplication instance) {
    injectActivities(instance, activitiesProvider.get());
    injectFragments(instance, fragmentsProvider.get());
    injectServices(instance, servicesProvider.get());
    injectReceivers(instance, receiversProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
    injectUtility(instance, utilityProvider.get());
  }
}
