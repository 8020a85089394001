package app.injection.receiver;

import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.receivers.NotificationReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives NotificationReceiver its API client and preferences; both must be set before any code in
 * the receiver reads those fields.
 */
public final class NotificationReceiverMembersInjector implements MembersInjector<NotificationReceiver> {

  public static void injectApi(NotificationReceiver instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  public static void injectPreferences(NotificationReceiver instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }

  private final Provider<ApiInterface> apiProvider;

  private final Provider<MySharedPref> preferencesProvider;

  public NotificationReceiverMembersInjector(
    Provider<ApiInterface> apiProvider,
    Provider<MySharedPref> preferencesProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {
    injectApi(instance, apiProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
