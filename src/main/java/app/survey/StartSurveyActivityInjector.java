/*
 * Assigns a SurveyPresenterImpl to a StartSurveyActivity's presenter field, overwriting any
 * earlier one.
 */
package app.survey;

import co.prirovex.mobile.view.start_survey.StartSurveyActivity;

public final class StartSurveyActivityInjector {
  public static void injectData(StartSurveyActivity instance, SurveyPresenterImpl data) {
    instance.presenter = data;
  }
}
