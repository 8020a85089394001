package app.otp;

import co.prirovex.mobile.view.change_email.ChangeEmailActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailInjector implements MembersInjector<ChangeEmailActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(ChangeEmailActivity instance, EmailOtpPresenter presenter) {
    instance.presenter = presenter;

  }

  private final Provider<EmailOtpPresenter> presenterProvider;

  public ChangeEmailInjector(
    Provider<EmailOtpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangeEmailActivity instance) {
    inject(instance, presenterProvider.get());
  }
}
