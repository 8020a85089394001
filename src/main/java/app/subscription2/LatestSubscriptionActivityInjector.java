package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.LatestSubscriptionActivity;
import dagger.MembersInjector;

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
    instance.sharedPref = prefs;
  }

  public static void injectSession(LatestSubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }
}
