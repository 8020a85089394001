package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.forgot_password.reset_password.ResetPasswordActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetResetPasswordScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ResetPasswordActivity
     * instance.
     */
    @PerActivity
    public interface ResetPasswordActivitySubcomponent extends AndroidInjector<ResetPasswordActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * ResetPasswordActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<ResetPasswordActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ResetPasswordActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetResetPasswordScreen.ResetPasswordActivitySubcomponent.Builder builder);
}
