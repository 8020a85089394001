package app.channel.tools;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the prefs field, which onResume reads for the user id.
 */
public final class ChannelToolsFragmentInjector implements MembersInjector<ChannelToolsFragment> {
  public static void injectPrefs(ChannelToolsFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }

  private final Provider<MySharedPref> prefsProvider;

  public ChannelToolsFragmentInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ChannelToolsFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
