package app.splash.inject;

import app.subscription2.SubscriptionPresenterImpl;
import app.util.AppUtility;
import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.splash.SplashScreenActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Four separate field writes; none depends on another, so order between them has no effect.
 */
public final class SplashScreenActivityInjector implements MembersInjector<SplashScreenActivity> {
  public static void injectSession(SplashScreenActivity instance, AppUtility session) {
    instance.utility = session;
  }

  /**
   * The API client is stored as given, with no wrapping.
   */
  public static void injectApi(SplashScreenActivity instance, ApiInterface api) {
    instance.apiInterface = api;
  }

  public static void injectPrefs(SplashScreenActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  /**
   * The presenter is set last here, but nothing in this class relies on that order.
   */
  public static void injectLinks(SplashScreenActivity instance, SubscriptionPresenterImpl links) {
    instance.presenter = links;
  }

  private final Provider<AppUtility> sessionProvider;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<SubscriptionPresenterImpl> linksProvider;

  public SplashScreenActivityInjector(
    Provider<AppUtility> sessionProvider,
    Provider<ApiInterface> apiProvider,
    Provider<MySharedPref> prefsProvider,
    Provider<SubscriptionPresenterImpl> linksProvider) {
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.linksProvider = linksProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectSession(instance, sessionProvider.get());
    injectApi(instance, apiProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLinks(instance, linksProvider.get());
  }
}
