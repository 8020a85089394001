/*
 * Copies the given preferences object into the prefs field of a MediationChannelFragment instance.
 */
package app.channel.program.main;

import co.prirovex.mobile.data.MySharedPref;

public final class ChannelProgramFragmentInjector {
  public static void injectPrefs(MediationChannelFragment instance, MySharedPref prefs) {
    instance.prefs = prefs;
  }
}
