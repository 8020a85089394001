package app.community.hub.list.inject;

import dagger.MembersInjector;

/**
 * Fills the fragment's presenter field with the feedback count presenter.
 */
public final class HubListInjector implements MembersInjector<UserFeedbackFragment> {
  public static void injectLinks(UserFeedbackFragment instance, FeedbackCountPresenter links) {
    instance.presenter = links;
  }
}
