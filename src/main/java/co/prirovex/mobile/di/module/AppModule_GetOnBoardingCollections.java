package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.onboarding.onBoardingCollections.OnBoardingCollectionsActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while OnBoardingCollectionsActivity
 * extends Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetOnBoardingCollections {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one OnBoardingCollectionsActivity
     * instance.
     */
    @PerActivity
    public interface OnBoardingCollectionsActivitySubcomponent extends AndroidInjector<OnBoardingCollectionsActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<OnBoardingCollectionsActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a OnBoardingCollectionsActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetOnBoardingCollections.OnBoardingCollectionsActivitySubcomponent.Builder builder);
}
