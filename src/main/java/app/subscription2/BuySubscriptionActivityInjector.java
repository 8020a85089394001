/*
 * Sets a BuySubscriptionActivity's presenter, mySharedPref and utility fields through three static
 * methods that each write one field only.
 */
package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity;

public final class BuySubscriptionActivityInjector {
  /**
   * Takes a SubscriptionPresenterImpl, the presenter type every injector in this package uses.
   */
  public static void injectData(BuySubscriptionActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  public static void injectPrefs(BuySubscriptionActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(BuySubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
