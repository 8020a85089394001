package app.presenter.password;

import co.prirovex.mobile.view.change_password.ChangePasswordActivity;

import dagger.MembersInjector;

public final class ChangePasswordInjector implements MembersInjector<ChangePasswordActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(ChangePasswordActivity instance, ChangePasswordPresenter presenter) {
    instance.presenter = presenter;

  }
}
