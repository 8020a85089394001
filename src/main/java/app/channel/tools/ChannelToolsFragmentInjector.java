/*
 * Copies the given preferences object into a ChannelToolsFragment's prefs field.
 */
package app.channel.tools;

import co.prirovex.mobile.data.MySharedPref;

public final class ChannelToolsFragmentInjector {
  public static void injectPrefs(ChannelToolsFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }
}
