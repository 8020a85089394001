package app.auth.resetpassword;

import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the reset presenter; a second call replaces the earlier one with no warning.
 */
public final class ResetPasswordFinalStepActivityInjector implements MembersInjector<ResetPasswordFinalStepActivity> {
  public static void injectData(ResetPasswordFinalStepActivity instance, ResetPasswordPresenterImpl data) {
    instance.presenter = data;
  }

  private final Provider<ResetPasswordPresenterImpl> dataProvider;

  public ResetPasswordFinalStepActivityInjector(
    Provider<ResetPasswordPresenterImpl> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(ResetPasswordFinalStepActivity instance) {
    injectData(instance, dataProvider.get());
  }
}
