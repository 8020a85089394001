package app.deeplink.inject;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.deepLinking.DeepLinkingActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only preferences are supplied; the activity gets no presenter through this class.
 */
public final class DeepLinkingActivityInjector implements MembersInjector<DeepLinkingActivity> {
  public static void injectPrefs(DeepLinkingActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  private final Provider<MySharedPref> prefsProvider;

  public DeepLinkingActivityInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(DeepLinkingActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
