/*
 * Two static setters write a presenter and a MySharedPref into a WelcomeFragment, and neither
 * checks for null or a value already set.
 */
package app.injection.provider;

import co.prirovex.mobile.data.MySharedPref;

public final class ProviderMembersInjector {

  public static void injectSource(WelcomeFragment instance, WelcomePresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(WelcomeFragment instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }
}
