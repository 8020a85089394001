/*
 * Assigns a FeedbackCountPresenter to a UserFeedbackFragment's presenter field, replacing any
 * prior value.
 */
package app.community.hub.list.inject;

public final class HubListInjector {
  public static void injectLinks(UserFeedbackFragment instance, FeedbackCountPresenter links) {
    instance.presenter = links;
  }
}
