/*
 * Declares a PerActivity-scoped subcomponent that injects DownloadActivity, and an abstract method
 * that returns its builder as an AndroidInjector.Factory for Activity subclasses.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.download.DownloadActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetDownloadActivity {

    @PerActivity
    public interface DownloadActivitySubcomponent extends AndroidInjector<DownloadActivity> {
        /**
         * It is implicitly public and static because it is nested in an interface.
         */
        abstract class Builder extends AndroidInjector.Builder<DownloadActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetDownloadActivity.DownloadActivitySubcomponent.Builder builder);
}
