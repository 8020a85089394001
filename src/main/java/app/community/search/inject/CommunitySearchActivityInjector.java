/*
 * Writes the given CommunitySearchPresenter into a CommunitySearchActivity's presenter field; a
 * later call replaces it.
 */
package app.community.search.inject;

import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity;

public final class CommunitySearchActivityInjector {
  public static void injectItems(CommunitySearchActivity instance, CommunitySearchPresenter items) {
    instance.presenter = items;
  }
}
