/*
 * Gives a NewSubscriptionActivity its SubscriptionPresenterImpl, MySharedPref and AppUtility, each
 * assigned straight to a field by a separate static method.
 */
package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity;

public final class NewSubscriptionActivityInjector {
  public static void injectData(NewSubscriptionActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  /**
   * Independent of the other setters; a second call replaces the stored preferences.
   */
  public static void injectPrefs(NewSubscriptionActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(NewSubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
