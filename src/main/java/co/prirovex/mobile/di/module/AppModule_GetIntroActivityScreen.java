package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.intro.intro_activity.IntroActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while IntroActivity extends Activity, so
 * changing its base class breaks the binding.
 */
public abstract class AppModule_GetIntroActivityScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one IntroActivity
     * instance.
     */
    @PerActivity
    public interface IntroActivitySubcomponent extends AndroidInjector<IntroActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<IntroActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a IntroActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetIntroActivityScreen.IntroActivitySubcomponent.Builder builder);
}
