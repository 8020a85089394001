package app.channel.program.page;

import co.prirovex.mobile.data.MySharedPref;

import d.b_2;

/**
 * Sets the prefs field, which onResume reads for the user id.
 */
public final class ChannelProgramPageFragmentInjector implements b_2<ChannelProgramPageFragment> {
  public static void injectPrefs(ChannelProgramPageFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }
}
