/*
 * Declares a PerActivity-scoped subcomponent that injects CommunitySearchActivity, with an
 * abstract method that returns its builder as an Activity injector factory.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.community.communitySearch.CommunitySearchActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCommunitySearchScreen {

    /**
     * The PerActivity annotation scopes this subcomponent's bindings to one injector for
     * CommunitySearchActivity.
     */
    @PerActivity
    public interface CommunitySearchActivitySubcomponent extends AndroidInjector<CommunitySearchActivity> {
        abstract class Builder extends AndroidInjector.Builder<CommunitySearchActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetCommunitySearchScreen.CommunitySearchActivitySubcomponent.Builder builder);
}
