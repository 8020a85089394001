/*
 * Assigns the given ResetPasswordPresenterImpl to the activity's presenter field unchecked, so a
 * null argument stays null.
 */
package app.auth.resetpassword;

import co.prirovex.mobile.view.resetPasswordFinalStep.ResetPasswordFinalStepActivity;

public final class ResetPasswordFinalStepActivityInjector {
  public static void injectData(ResetPasswordFinalStepActivity instance, ResetPasswordPresenterImpl data) {
    instance.presenter = data;
  }
}
