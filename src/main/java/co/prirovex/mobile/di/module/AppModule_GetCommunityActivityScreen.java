/*
 * Declares a PerActivity-scoped subcomponent that injects CommunityActivity, with an abstract
 * method that returns the subcomponent's builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.community.CommunityActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCommunityActivityScreen {

    @PerActivity
    public interface CommunityActivitySubcomponent extends AndroidInjector<CommunityActivity> {
        abstract class Builder extends AndroidInjector.Builder<CommunityActivity> {
        }
    }


    /**
     * No conversion is needed here because AndroidInjector.Builder is itself an
     * AndroidInjector.Factory.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetCommunityActivityScreen.CommunityActivitySubcomponent.Builder builder);
}
