package app.badge;

import co.prirovex.mobile.view.badges.BadgesListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the injected presenter to the badges list activity's field.
 */
public final class BadgesListActivityInjector implements MembersInjector<BadgesListActivity> {
  public static void injectPresenter(
      BadgesListActivity instance,
      BadgesPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  private final Provider<BadgesPresenterImpl> presenterProvider;

  public BadgesListActivityInjector(
    Provider<BadgesPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BadgesListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
