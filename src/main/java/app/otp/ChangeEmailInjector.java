package app.otp;

import co.prirovex.mobile.view.change_email.ChangeEmailActivity;

import dagger.MembersInjector;

public final class ChangeEmailInjector implements MembersInjector<ChangeEmailActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(ChangeEmailActivity instance, ChangeEmailPresenter presenter) {
    instance.presenter = presenter;

  }
}
