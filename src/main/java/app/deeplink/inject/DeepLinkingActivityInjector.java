/*
 * Sets a DeepLinkingActivity's mySharedPref field to the given MySharedPref, the only field this
 * class writes.
 */
package app.deeplink.inject;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.deepLinking.DeepLinkingActivity;

public final class DeepLinkingActivityInjector {
  public static void injectPrefs(DeepLinkingActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
