package app.auth.resetpassword;

import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity;
import dagger.MembersInjector;

/**
 * Sets the reset presenter; a second call replaces the earlier one with no warning.
 */
public final class ResetPasswordFinalStepActivityInjector implements MembersInjector<ResetPasswordFinalStepActivity> {
  public static void injectData(ResetPasswordFinalStepActivity instance, ResetPasswordPresenterImpl data) {
    instance.presenter = data;
  }
}
