/*
 * Declares a PerActivity-scoped subcomponent that injects BadgesListActivity, and an abstract
 * method that returns its builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.badges.BadgesListActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetBadgesListScreen {

    @PerActivity
    public interface BadgesListActivitySubcomponent extends AndroidInjector<BadgesListActivity> {
        abstract class Builder extends AndroidInjector.Builder<BadgesListActivity> {
        }
    }


    /**
     * The builder type-checks as a factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(BadgesListActivitySubcomponent.Builder builder);
}
