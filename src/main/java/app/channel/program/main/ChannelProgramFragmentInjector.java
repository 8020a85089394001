package app.channel.program.main;

import co.prirovex.mobile.data.MySharedPref;

import d.b_2;

/**
 * Sets the prefs field on a MediationChannelFragment; nothing in this class reads it.
 */
public final class ChannelProgramFragmentInjector implements b_2<MediationChannelFragment> {
  public static void injectPrefs(MediationChannelFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }
}
