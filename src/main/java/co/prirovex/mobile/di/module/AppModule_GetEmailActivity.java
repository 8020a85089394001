/*
 * Declares a PerActivity-scoped subcomponent that injects GetEmailActivity, with an abstract
 * method that exposes its builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.getEmail.GetEmailActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetEmailActivity {

    @PerActivity
    public interface GetEmailActivitySubcomponent extends AndroidInjector<GetEmailActivity> {
        abstract class Builder extends AndroidInjector.Builder<GetEmailActivity> {
        }
    }


    /**
     * The builder is accepted as the factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetEmailActivity.GetEmailActivitySubcomponent.Builder builder);
}
