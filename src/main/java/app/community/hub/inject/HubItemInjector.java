package app.community.hub.inject;

import dagger.MembersInjector;

/**
 * Fills the fragment's presenter field with the discussion presenter.
 */
public final class HubItemInjector implements MembersInjector<DiscussionFragment> {
  public static void injectLinks(DiscussionFragment instance, DiscussionPresenterImpl links) {
    instance.presenter = links;
  }
}
