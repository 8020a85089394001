/*
 * Sets a ToolsDetailsFragment's presenter and mySharedPref, matching the two setters used for
 * ToolDetailsActivity.
 */
package app.tools.details;

import co.prirovex.mobile.data.MySharedPref;

public final class ToolDetailsItemInjector {
  public static void injectOptions(ToolsDetailsFragment instance, ToolsDetailsPresenter options) {
    instance.presenter = options;
  }

  public static void injectPrefs(ToolsDetailsFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
