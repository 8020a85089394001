/*
 * Each static method writes one field of the given fragment, so presenter and preferences can be
 * set in either order.
 */
package app.aboutus;

import co.prirovex.mobile.data.MySharedPref;

public final class DataMembersInjector {

  public static void injectProvider(AboutUsFragment instance, AboutUsPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(AboutUsFragment instance, MySharedPref preferences) {
    instance.preferences = preferences;
  }
}
