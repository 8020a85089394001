/*
 * Two static setters write an ElteVikActivity's presenter and mySharedPref fields; they touch
 * different fields, so call order is free.
 */
package app.eltevik;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.end_survey.ElteVikActivity;

/**
 * Sets the end survey presenter and preferences.
 */
public final class ElteVikActivityInjector {
  public static void injectData(ElteVikActivity instance, ElteVikPresenterImpl data) {
    instance.presenter = data;
  }

  public static void injectPrefs(ElteVikActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }
}
