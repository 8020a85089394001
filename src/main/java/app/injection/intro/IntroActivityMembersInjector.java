/*
 * Each static method stores one collaborator into a field of the given IntroActivity with no
 * checks, and calling it again overwrites the earlier value.
 */
package app.injection.intro;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity;

public final class IntroActivityMembersInjector {

  public static void injectProvider(IntroActivity instance, HomePresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(IntroActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }
}
