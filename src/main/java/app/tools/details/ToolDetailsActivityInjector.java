package app.tools.details;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.tools_details.ToolDetailsActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The activity and its fragment share the ToolsDetailsPresenter type; preferences go into
 * sharedPref here.
 */
public final class ToolDetailsActivityInjector implements MembersInjector<ToolDetailsActivity> {
  public static void injectOptions(ToolDetailsActivity instance, ToolsDetailsPresenter options) {
    instance.presenter = options;
  }

  public static void injectPrefs(ToolDetailsActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  private final Provider<ToolsDetailsPresenter> optionsProvider;

  private final Provider<MySharedPref> prefsProvider;

  public ToolDetailsActivityInjector(
    Provider<ToolsDetailsPresenter> optionsProvider,
    Provider<MySharedPref> prefsProvider) {
    this.optionsProvider = optionsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ToolDetailsActivity instance) {
    injectOptions(instance, optionsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }
}
