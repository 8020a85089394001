package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.home.meditationDetails.MeditationDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while MeditationDetailsActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetMeditationDetails {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one MeditationDetailsActivity
     * instance.
     */
    @PerActivity
    public interface MeditationDetailsActivitySubcomponent extends AndroidInjector<MeditationDetailsActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MeditationDetailsActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MeditationDetailsActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetMeditationDetails.MeditationDetailsActivitySubcomponent.Builder builder);
}
