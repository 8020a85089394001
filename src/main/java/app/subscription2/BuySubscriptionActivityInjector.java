package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The preferences field here is named sharedPref, not mySharedPref, so a rename must follow this
 * class.
 */
public final class BuySubscriptionActivityInjector implements MembersInjector<BuySubscriptionActivity> {
  public static void injectData(BuySubscriptionActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  /**
   * Writes to sharedPref; the other subscription screens differ on this field name.
   */
  public static void injectPrefs(BuySubscriptionActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(BuySubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }

  private final Provider<SubscriptionPresenterImpl> dataProvider;

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<AppUtility> sessionProvider;

  public BuySubscriptionActivityInjector(
    Provider<SubscriptionPresenterImpl> dataProvider,
    Provider<MySharedPref> prefsProvider,
    Provider<AppUtility> sessionProvider) {
    this.dataProvider = dataProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(BuySubscriptionActivity instance) {
    injectData(instance, dataProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
