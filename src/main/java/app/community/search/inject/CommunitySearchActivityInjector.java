package app.community.search.inject;

import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity;
import dagger.MembersInjector;

/**
 * Only the presenter field is filled; the activity gets nothing else through this class.
 */
public final class CommunitySearchActivityInjector implements MembersInjector<CommunitySearchActivity> {
  public static void injectItems(CommunitySearchActivity instance, CommunitySearchPresenter items) {
    instance.presenter = items;
  }
}
