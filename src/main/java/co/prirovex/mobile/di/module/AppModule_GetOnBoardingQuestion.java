package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.onboarding.onBoardingQuestions.OnBoardingQuestionsActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while OnBoardingQuestionsActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetOnBoardingQuestion {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one OnBoardingQuestionsActivity
     * instance.
     */
    @PerActivity
    public interface OnBoardingQuestionsActivitySubcomponent extends AndroidInjector<OnBoardingQuestionsActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<OnBoardingQuestionsActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a OnBoardingQuestionsActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetOnBoardingQuestion.OnBoardingQuestionsActivitySubcomponent.Builder builder);
}
