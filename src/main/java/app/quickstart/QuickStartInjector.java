package app.quickstart;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.quick_start.QuickStartActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickStartInjector implements MembersInjector<QuickStartActivity> {
  /**
   * Both methods write fields directly, so those fields must stay public.
   */
  public static void inject(QuickStartActivity instance, QuickStartPresenter2 presenter) {
    instance.presenter = presenter;

  }

  /**
   * Independent of inject; either can run first.
   */
  public static void injectPref(QuickStartActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  private final Provider<QuickStartPresenter2> presenterProvider;

  private final Provider<MySharedPref> prefProvider;

  public QuickStartInjector(
    Provider<QuickStartPresenter2> presenterProvider,
    Provider<MySharedPref> prefProvider) {
    this.presenterProvider = presenterProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public void injectMembers(QuickStartActivity instance) {
    inject(instance, presenterProvider.get());
    injectPref(instance, prefProvider.get());
  }
}
