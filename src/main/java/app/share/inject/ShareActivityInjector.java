/*
 * Sets a ShareActivity's mySharedPref field to the given MySharedPref, the single dependency
 * written here.
 */
package app.share.inject;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.share.ShareActivity;

public final class ShareActivityInjector {
  public static void injectPrefs(ShareActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
