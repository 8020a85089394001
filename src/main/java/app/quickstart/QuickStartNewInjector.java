package app.quickstart;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.quick_start.QuickStartNewActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickStartNewInjector implements MembersInjector<QuickStartNewActivity> {
  /**
   * Both methods write fields directly; the fields must be public because the activity is in
   * another package.
   */
  public static void inject(QuickStartNewActivity instance, QuickStartPresenter2 presenter) {
    instance.presenter = presenter;

  }

  /**
   * Independent of inject; either can run first.
   */
  public static void injectPref(QuickStartNewActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  private final Provider<QuickStartPresenter2> presenterProvider;

  private final Provider<MySharedPref> prefProvider;

  public QuickStartNewInjector(
    Provider<QuickStartPresenter2> presenterProvider,
    Provider<MySharedPref> prefProvider) {
    this.presenterProvider = presenterProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public void injectMembers(QuickStartNewActivity instance) {
    inject(instance, presenterProvider.get());
    injectPref(instance, prefProvider.get());
  }
}
