package app.community.tools.inject;

import co.prirovex.mobile.view.community.communityTools.CommunityToolsActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stores the tools presenter on the activity without any null or type check.
 */
public final class CommunityToolsActivityInjector implements MembersInjector<CommunityToolsActivity> {
  public static void injectData(CommunityToolsActivity instance, ToolsPresenter data) {
    instance.presenter = data;
  }

  private final Provider<ToolsPresenter> dataProvider;

  public CommunityToolsActivityInjector(
    Provider<ToolsPresenter> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(CommunityToolsActivity instance) {
    injectData(instance, dataProvider.get());
  }
}
