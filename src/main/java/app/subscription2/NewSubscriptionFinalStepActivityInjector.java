/*
 * Assigns a NewSubscriptionFinalStepActivity's presenter, preferences and utility fields with
 * three static setters, mirroring the other subscription2 injectors field for field.
 */
package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.NewSubscriptionFinalStepActivity;

public final class NewSubscriptionFinalStepActivityInjector {
  /**
   * A null activity throws NullPointerException; a null presenter is simply stored.
   */
  public static void injectData(NewSubscriptionFinalStepActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  public static void injectPrefs(NewSubscriptionFinalStepActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(NewSubscriptionFinalStepActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
