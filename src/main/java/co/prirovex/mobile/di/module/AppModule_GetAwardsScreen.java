/*
 * Declares a PerActivity-scoped subcomponent that injects AwardsActivity, and an abstract method
 * that returns its builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.awards.AwardsActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetAwardsScreen {

    @PerActivity
    public interface AwardsActivitySubcomponent extends AndroidInjector<AwardsActivity> {
        abstract class Builder extends AndroidInjector.Builder<AwardsActivity> {
        }
    }


    /**
     * AndroidInjector.Builder implements AndroidInjector.Factory, so the builder is returned as
     * is.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AwardsActivitySubcomponent.Builder builder);
}
