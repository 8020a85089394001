/*
 * Declares a PerActivity-scoped subcomponent that injects ConfirmEmailActivity, and an abstract
 * method that returns its builder as an injector factory for Activity subclasses.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.confirmEmail.ConfirmEmailActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetConfirmEmailActivity {

    @PerActivity
    public interface ConfirmEmailActivitySubcomponent extends AndroidInjector<ConfirmEmailActivity> {
        /**
         * Nested in an interface, this builder is implicitly public and static.
         */
        abstract class Builder extends AndroidInjector.Builder<ConfirmEmailActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetConfirmEmailActivity.ConfirmEmailActivitySubcomponent.Builder builder);
}
