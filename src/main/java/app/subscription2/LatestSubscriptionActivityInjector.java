package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Shares SubscriptionPresenterImpl with the other subscription screens; preferences go into
 * sharedPref.
 */
public final class LatestSubscriptionActivityInjector implements MembersInjector<LatestSubscriptionActivity> {
  public static void injectData(LatestSubscriptionActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  /**
   * The field name sharedPref must match the activity, or this will not compile.
   */
  public static void injectPrefs(LatestSubscriptionActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(LatestSubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }

  private final Provider<SubscriptionPresenterImpl> dataProvider;

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<AppUtility> sessionProvider;

  public LatestSubscriptionActivityInjector(
    Provider<SubscriptionPresenterImpl> dataProvider,
    Provider<MySharedPref> prefsProvider,
    Provider<AppUtility> sessionProvider) {
    this.dataProvider = dataProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(LatestSubscriptionActivity instance) {
    injectData(instance, dataProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
