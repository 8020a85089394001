/*
 * Declares a PerActivity-scoped subcomponent that injects ChangePasswordActivity, and an abstract
 * method that exposes its builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.change_password.ChangePasswordActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetChangePasswordActivityScreen {

    @PerActivity
    public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
        /**
         * It is nested in an interface, so it is implicitly public and static, and it builds
         * ChangePasswordActivitySubcomponent.
         */
        abstract class Builder extends AndroidInjector.Builder<ChangePasswordActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetChangePasswordActivityScreen.ChangePasswordActivitySubcomponent.Builder builder);
}
