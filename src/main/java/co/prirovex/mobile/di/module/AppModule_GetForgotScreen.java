package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.forgot_password.send_link.ForgotPasswordActivity;

import dagger.android.AndroidInjector;

/**
 * Declares how ForgotPasswordActivity is injected through the application's activity dispatching
 * injector.
 */
public abstract class AppModule_GetForgotScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one ForgotPasswordActivity
     * instance.
     */
    @PerActivity
    public interface ForgotPasswordActivitySubcomponent extends AndroidInjector<ForgotPasswordActivity> {
        /**
         * Dagger implements this builder. A new subcomponent, and so fresh PerActivity bindings,
         * is built per injection.
         */
        abstract class Builder extends AndroidInjector.Builder<ForgotPasswordActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a ForgotPasswordActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetForgotScreen.ForgotPasswordActivitySubcomponent.Builder builder);
}
