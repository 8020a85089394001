package app.eltevik;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.end_survey.ElteVikActivity;
import dagger.MembersInjector;

/**
 * Sets the end survey presenter and preferences; preferences go into sharedPref.
 */
public final class ElteVikActivityInjector implements MembersInjector<ElteVikActivity> {
  public static void injectData(ElteVikActivity instance, ElteVikPresenterImpl data) {
    instance.presenter = data;
  }

  /**
   * The target field is sharedPref, so renaming it on the activity means changing this too.
   */
  public static void injectPrefs(ElteVikActivity instance, MySharedPref prefs) {
    instance.sharedPref = prefs;
  }
}
