package app.share.inject;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.share.ShareActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives the share activity its preferences, the only dependency set here.
 */
public final class ShareActivityInjector implements MembersInjector<ShareActivity> {
  public static void injectPrefs(ShareActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  private final Provider<MySharedPref> prefsProvider;

  public ShareActivityInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
