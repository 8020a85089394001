/*
 * Declares a PerActivity-scoped subcomponent that injects CountryCodeSelectionActivity, and an
 * abstract method that exposes its builder as an AndroidInjector.Factory for Activity.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCountryCodeSelectionActivityScreen {

    @PerActivity
    public interface CountryCodeSelectionActivitySubcomponent extends AndroidInjector<CountryCodeSelectionActivity> {
        /**
         * Its type argument must stay CountryCodeSelectionActivity so that it matches the
         * enclosing subcomponent.
         */
        abstract class Builder extends AndroidInjector.Builder<CountryCodeSelectionActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetCountryCodeSelectionActivityScreen.CountryCodeSelectionActivitySubcomponent.Builder builder);
}
