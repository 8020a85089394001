/*
 * Declares an injector subcomponent for BuySubscriptionActivity with a nested builder, plus an
 * abstract method that exposes that builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.subscription.BuySubscriptionActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_BuySubscriptionScreen {

    @PerActivity
    public interface BuySubscriptionActivitySubcomponent extends AndroidInjector<BuySubscriptionActivity> {
        abstract class Builder extends AndroidInjector.Builder<BuySubscriptionActivity> {
        }
    }


    /**
     * The builder can be passed in directly because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BuySubscriptionActivitySubcomponent.Builder builder);
}
