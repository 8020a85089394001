package app.survey;

import co.prirovex.mobile.view.start_survey.StartSurveyActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stores the survey presenter on the start survey activity.
 */
public final class StartSurveyActivityInjector implements MembersInjector<StartSurveyActivity> {
  public static void injectData(StartSurveyActivity instance, SurveyPresenterImpl data) {
    instance.presenter = data;
  }

  private final Provider<SurveyPresenterImpl> dataProvider;

  public StartSurveyActivityInjector(
    Provider<SurveyPresenterImpl> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(StartSurveyActivity instance) {
    injectData(instance, dataProvider.get());
  }
}
