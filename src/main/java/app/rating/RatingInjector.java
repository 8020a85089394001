package app.rating;

import app.presenter.rating.RatingPresenter;
import co.prirovex.mobile.view.rating.RatingActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingInjector implements MembersInjector<RatingActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(RatingActivity instance, RatingPresenter presenter) {
    instance.presenter = presenter;

  }

  private final Provider<RatingPresenter> presenterProvider;

  public RatingInjector(
    Provider<RatingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RatingActivity instance) {
    inject(instance, presenterProvider.get());
  }
}
