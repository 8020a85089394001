package app.eltevik;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.end_survey.ElteVikActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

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
    instance.mySharedPref = prefs;
  }

  private final Provider<ElteVikPresenterImpl> dataProvider;

  private final Provider<MySharedPref> prefsProvider;

  public ElteVikActivityInjector(
    Provider<ElteVikPresenterImpl> dataProvider,
    Provider<MySharedPref> prefsProvider) {
    this.dataProvider = dataProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ElteVikActivity instance) {
    injectData(instance, dataProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }
}
