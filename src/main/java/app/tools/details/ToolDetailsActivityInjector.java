/*
 * Two static setters fill a ToolDetailsActivity's presenter and mySharedPref fields, each writing
 * only its own field, so order between them does not matter.
 */
package app.tools.details;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity;

/**
 * The activity and its fragment share the ToolsDetailsPresenter type.
 */
public final class ToolDetailsActivityInjector {
  public static void injectOptions(ToolDetailsActivity instance, ToolsDetailsPresenter options) {
    instance.presenter = options;
  }

  public static void injectPrefs(ToolDetailsActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
