package app.community.hub.list.inject;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's presenter field with the feedback count presenter.
 */
public final class HubListInjector implements MembersInjector<UserFeedbackFragment> {
  public static void injectLinks(UserFeedbackFragment instance, FeedbackCountPresenter links) {
    instance.presenter = links;
  }

  private final Provider<FeedbackCountPresenter> linksProvider;

  public HubListInjector(
    Provider<FeedbackCountPresenter> linksProvider) {
    this.linksProvider = linksProvider;
  }

  @Override
  public void injectMembers(UserFeedbackFragment instance) {
    injectLinks(instance, linksProvider.get());
  }
}
