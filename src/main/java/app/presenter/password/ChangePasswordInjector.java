package app.presenter.password;

import co.prirovex.mobile.view.change_password.ChangePasswordActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordInjector implements MembersInjector<ChangePasswordActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(ChangePasswordActivity instance, ChangePasswordPresenter presenter) {
    instance.presenter = presenter;

  }

  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordInjector(
    Provider<ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    inject(instance, presenterProvider.get());
  }
}
