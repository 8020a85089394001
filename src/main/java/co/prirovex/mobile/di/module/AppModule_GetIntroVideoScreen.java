package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.intro_video.IntroVideoActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while IntroVideoActivity extends Activity,
 * so changing its base class breaks the binding.
 */
public abstract class AppModule_GetIntroVideoScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one IntroVideoActivity
     * instance.
     */
    @PerActivity
    public interface IntroVideoActivitySubcomponent extends AndroidInjector<IntroVideoActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<IntroVideoActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a IntroVideoActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetIntroVideoScreen.IntroVideoActivitySubcomponent.Builder builder);
}
