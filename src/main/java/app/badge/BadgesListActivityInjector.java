/*
 * Assigns a BadgesPresenterImpl to a BadgesListActivity's presenter field, overwriting whatever it
 * held before.
 */
package app.badge;

import co.prirovex.mobile.view.badges.BadgesListActivity;

public final class BadgesListActivityInjector {
  public static void injectPresenter(
      BadgesListActivity instance,
      BadgesPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
