package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.start_survey.StartSurveyActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so it is never instantiated.
 */
public abstract class AppModule_GetStartSurveyScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one StartSurveyActivity
     * instance.
     */
    @PerActivity
    public interface StartSurveyActivitySubcomponent extends AndroidInjector<StartSurveyActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * StartSurveyActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<StartSurveyActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a StartSurveyActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetStartSurveyScreen.StartSurveyActivitySubcomponent.Builder builder);
}
