/*
 * Copies the given preferences object into a ChannelProgramPageFragment's prefs field.
 */
package app.channel.program.page;

import co.prirovex.mobile.data.MySharedPref;

public final class ChannelProgramPageFragmentInjector {
  public static void injectPrefs(ChannelProgramPageFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }
}
