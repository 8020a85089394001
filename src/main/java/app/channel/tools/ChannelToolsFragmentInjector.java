package app.channel.tools;

import co.prirovex.mobile.data.MySharedPref;

import d.b_2;

/**
 * Sets the prefs field, which onResume reads for the user id.
 */
public final class ChannelToolsFragmentInjector implements b_2<ChannelToolsFragment> {
  public static void injectPrefs(ChannelToolsFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }
}
