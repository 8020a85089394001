/*
 * Assigns the given ChangePasswordPresenter to a ChangePasswordActivity's presenter field,
 * replacing whatever it held before.
 */
package app.presenter.password;

import co.prirovex.mobile.view.change_password.ChangePasswordActivity;

public final class ChangePasswordInjector {
  public static void inject(ChangePasswordActivity instance, ChangePasswordPresenter presenter) {
    instance.presenter = presenter;

  }
}
