/*
 * Stores the given SubscriptionPresenter in a ManageSubscriptionsActivity's presenter field,
 * replacing any presenter set there before.
 */
package app.subscription;

import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity;

public final class ManageSubscriptionsInjector {
  public static void inject(ManageSubscriptionsActivity instance, SubscriptionPresenter presenter) {
    instance.presenter = presenter;

  }
}
