package app.channel.program.main;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the prefs field on a MediationChannelFragment; nothing in this class reads it.
 */
public final class ChannelProgramFragmentInjector implements MembersInjector<MediationChannelFragment> {
  public static void injectPrefs(MediationChannelFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }

  private final Provider<MySharedPref> prefsProvider;

  public ChannelProgramFragmentInjector(
    Provider<MySharedPref> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(MediationChannelFragment instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
