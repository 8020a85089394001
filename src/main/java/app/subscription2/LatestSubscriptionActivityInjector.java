/*
 * Writes a LatestSubscriptionActivity's presenter, mySharedPref and utility fields, one per static
 * method; they are independent, so any call order works and repeats overwrite.
 */
package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity;

/**
 * Shares SubscriptionPresenterImpl with the other subscription screens.
 */
public final class LatestSubscriptionActivityInjector {
  public static void injectData(LatestSubscriptionActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  public static void injectPrefs(LatestSubscriptionActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  /**
   * A null AppUtility is stored without complaint.
   */
  public static void injectSession(LatestSubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
