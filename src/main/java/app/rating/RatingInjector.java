package app.rating;

import co.prirovex.mobile.view.rating.RatingActivity;

import dagger.MembersInjector;

public final class RatingInjector implements MembersInjector<RatingActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(RatingActivity instance, RatingPresenter presenter) {
    instance.presenter = presenter;

  }
}
