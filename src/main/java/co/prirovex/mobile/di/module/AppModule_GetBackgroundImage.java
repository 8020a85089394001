/*
 * Declares a subcomponent that injects BackgroundVideoActivity, and an abstract method that
 * returns that subcomponent's builder typed as an AndroidInjector.Factory for Activity.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetBackgroundImage {

    @PerActivity
    public interface BackgroundVideoActivitySubcomponent extends AndroidInjector<BackgroundVideoActivity> {
        /**
         * Its type argument has to be BackgroundVideoActivity to match the enclosing subcomponent.
         */
        abstract class Builder extends AndroidInjector.Builder<BackgroundVideoActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BackgroundVideoActivitySubcomponent.Builder builder);
}
