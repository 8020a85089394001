package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.NewSubscriptionActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the Buy and Latest screens, preferences go into mySharedPref here.
 */
public final class NewSubscriptionActivityInjector implements MembersInjector<NewSubscriptionActivity> {
  public static void injectData(NewSubscriptionActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  public static void injectPrefs(NewSubscriptionActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(NewSubscriptionActivity instance, AppUtility session) {
    instance.utility = session;
  }

  private final Provider<SubscriptionPresenterImpl> dataProvider;

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<AppUtility> sessionProvider;

  public NewSubscriptionActivityInjector(
    Provider<SubscriptionPresenterImpl> dataProvider,
    Provider<MySharedPref> prefsProvider,
    Provider<AppUtility> sessionProvider) {
    this.dataProvider = dataProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(NewSubscriptionActivity instance) {
    injectData(instance, dataProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
