package app.badge;

import co.prirovex.mobile.view.badges.BadgesListActivity;

import dagger.MembersInjector;

/**
 * Assigns the injected presenter to the badges list activity's field.
 */
public final class BadgesListActivityInjector implements MembersInjector<BadgesListActivity> {
  public static void injectPresenter(
      BadgesListActivity instance,
      BadgesListPresenter presenter) {
    instance.presenter = presenter;
  }
}
