package app.injection.base;

import androidx.fragment.app.Fragment;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragmentInjector implements MembersInjector<BaseFragment> {
  /**
   * The field named activityInjector holds a fragment injector here, matching its parameter type.
   */
  public static void injectActivityProvider(
      BaseFragment instance,
      DispatchingAndroidInjector<Fragment> activityInjector) {
    instance.fragmentDispatchingAndroidInjector = activityInjector;
  }

  /**
   * Assigns the injected shared preferences to the base fragment's field.
   */
  public static void injectPref(
      BaseFragment instance,
      MySharedPref pref) {
    instance.pref = pref;
  }

  private final Provider<DispatchingAndroidInjector<Fragment>> activityProviderProvider;

  private final Provider<MySharedPref> prefProvider;

  public BaseFragmentInjector(
    Provider<DispatchingAndroidInjector<Fragment>> activityProviderProvider,
    Provider<MySharedPref> prefProvider) {
    this.activityProviderProvider = activityProviderProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectActivityProvider(instance, activityProviderProvider.get());
    injectPref(instance, prefProvider.get());
  }
}
