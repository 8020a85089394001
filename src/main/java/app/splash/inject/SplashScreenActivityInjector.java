/*
 * Supplies a SplashScreenActivity with an AppUtility, an ApiInterface, preferences and a
 * SubscriptionPresenterImpl, each written to its own field by one static method, so call order is
 * free.
 */
package app.splash.inject;

import app.subscription2.SubscriptionPresenterImpl;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.splash.SplashScreenActivity;

public final class SplashScreenActivityInjector {
  public static void injectSession(SplashScreenActivity instance, AppUtility session) {
    instance.utility = session;
  }

  public static void injectApi(SplashScreenActivity instance, ApiInterface api) {
    instance.apiInterface = api;
  }

  public static void injectPrefs(SplashScreenActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  /**
   * Same presenter type the subscription2 activities receive through their injectors.
   */
  public static void injectLinks(SplashScreenActivity instance, SubscriptionPresenterImpl links) {
    instance.presenter = links;
  }
}
