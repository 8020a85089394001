package app.channel.program.page;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the prefs field, which onResume reads for the user id.
 */
public final class ChannelProgramPageFragmentInjector implements MembersInjector<ChannelProgramPageFragment> {
  public static void injectPrefs(ChannelProgramPageFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }

  private final Provider<MySharedPref> prefsProvider;

  public ChannelProgramPageFragmentInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ChannelProgramPageFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
