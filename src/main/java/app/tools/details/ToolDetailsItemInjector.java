package app.tools.details;

import co.prirovex.mobile.data.MySharedPref;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fragment's counterpart of the activity injector stores preferences in mySharedPref instead.
 */
public final class ToolDetailsItemInjector implements MembersInjector<ToolsDetailsFragment> {
  public static void injectOptions(ToolsDetailsFragment instance, ToolsDetailsPresenter options) {
    instance.presenter = options;
  }

  public static void injectPrefs(ToolsDetailsFragment instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  private final Provider<ToolsDetailsPresenter> optionsProvider;

  private final Provider<MySharedPref> prefsProvider;

  public ToolDetailsItemInjector(
    Provider<ToolsDetailsPresenter> optionsProvider,
    Provider<MySharedPref> prefsProvider) {
    this.optionsProvider = optionsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ToolsDetailsFragment instance) {
    injectOptions(instance, optionsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }
}
