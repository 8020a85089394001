/*
 * Stores a DiscussionPresenterImpl into a DiscussionFragment's presenter field, overwriting any
 * earlier value.
 */
package app.community.hub.inject;

public final class HubItemInjector {
  public static void injectLinks(DiscussionFragment instance, DiscussionPresenterImpl links) {
    instance.presenter = links;
  }
}
