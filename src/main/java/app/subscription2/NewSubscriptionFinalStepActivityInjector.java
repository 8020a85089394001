package app.subscription2;

import app.util.AppUtility;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.subscription.NewSubscriptionFinalStepActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The final step screen uses the same presenter type as the other subscription screens and stores
 * preferences in mySharedPref.
 */
public final class NewSubscriptionFinalStepActivityInjector implements MembersInjector<NewSubscriptionFinalStepActivity> {
  public static void injectData(NewSubscriptionFinalStepActivity instance, SubscriptionPresenterImpl data) {
    instance.presenter = data;
  }

  /**
   * The field name is mySharedPref here, unlike the Buy and Latest activities.
   */
  public static void injectPrefs(NewSubscriptionFinalStepActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  public static void injectSession(NewSubscriptionFinalStepActivity instance, AppUtility session) {
    instance.utility = session;
  }

  private final Provider<SubscriptionPresenterImpl> dataProvider;

  private final Provider<MySharedPref> prefsProvider;

  private final Provider<AppUtility> sessionProvider;

  public NewSubscriptionFinalStepActivityInjector(
    Provider<SubscriptionPresenterImpl> dataProvider,
    Provider<MySharedPref> prefsProvider,
    Provider<AppUtility> sessionProvider) {
    this.dataProvider = dataProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(NewSubscriptionFinalStepActivity instance) {
    injectData(instance, dataProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
