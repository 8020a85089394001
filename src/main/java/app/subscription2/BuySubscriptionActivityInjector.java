package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity;
import dagger.MembersInjector;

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
    instance.sharedPref = prefs;
  }

  public static void injectSession(BuySubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
