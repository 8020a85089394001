package app.share.inject;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.share.ShareActivity;
import dagger.MembersInjector;

/**
 * Gives the share activity its preferences, the only dependency set here.
 */
public final class ShareActivityInjector implements MembersInjector<ShareActivity> {
  public static void injectPrefs(ShareActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
