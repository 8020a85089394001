/*
 * Declares a PerActivity-scoped subcomponent that injects ContactUsActivity, with an abstract
 * method that returns its builder typed as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.contact_us.ContactUsActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetContactUsScreen {

    @PerActivity
    public interface ContactUsActivitySubcomponent extends AndroidInjector<ContactUsActivity> {
        abstract class Builder extends AndroidInjector.Builder<ContactUsActivity> {
        }
    }


    /**
     * This is valid because AndroidInjector.Builder is an AndroidInjector.Factory for the same
     * type.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder builder);
}
