/*
 * Assigns the given RatingPresenter to a RatingActivity's presenter field, overwriting any value
 * already there.
 */
package app.rating;

import app.presenter.rating.RatingPresenter;
import co.prirovex.mobile.view.rating.RatingActivity;

public final class RatingInjector {
  public static void inject(RatingActivity instance, RatingPresenter presenter) {
    instance.presenter = presenter;

  }
}
