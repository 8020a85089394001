package app.community.search.inject;

import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Only the presenter field is filled; the activity gets nothing else through this class.
 */
public final class CommunitySearchActivityInjector implements MembersInjector<CommunitySearchActivity> {
  public static void injectItems(CommunitySearchActivity instance, CommunitySearchPresenter items) {
    instance.presenter = items;
  }

  private final Provider<CommunitySearchPresenter> itemsProvider;

  public CommunitySearchActivityInjector(
    Provider<CommunitySearchPresenter> itemsProvider) {
    this.itemsProvider = itemsProvider;
  }

  @Override
  public void injectMembers(CommunitySearchActivity instance) {
    injectItems(instance, itemsProvider.get());
  }
}
