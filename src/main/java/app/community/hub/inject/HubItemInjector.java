package app.community.hub.inject;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's presenter field with the discussion presenter.
 */
public final class HubItemInjector implements MembersInjector<DiscussionFragment> {
  public static void injectLinks(DiscussionFragment instance, DiscussionPresenterImpl links) {
    instance.presenter = links;
  }

  private final Provider<DiscussionPresenterImpl> linksProvider;

  public HubItemInjector(
    Provider<DiscussionPresenterImpl> linksProvider) {
    this.linksProvider = linksProvider;
  }

  @Override
  public void injectMembers(DiscussionFragment instance) {
    injectLinks(instance, linksProvider.get());
  }
}
