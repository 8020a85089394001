/*
 * Places the given EmailOtpPresenter into a ChangeEmailActivity's presenter field by direct
 * assignment.
 */
package app.otp;

import co.prirovex.mobile.view.change_email.ChangeEmailActivity;

public final class ChangeEmailInjector {
  public static void inject(ChangeEmailActivity instance, EmailOtpPresenter presenter) {
    instance.presenter = presenter;

  }
}
