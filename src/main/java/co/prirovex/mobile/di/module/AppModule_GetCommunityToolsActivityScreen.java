/*
 * Declares a PerActivity-scoped subcomponent that injects CommunityToolsActivity, and an abstract
 * method that exposes the subcomponent's builder as an AndroidInjector.Factory for Activity.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.community.communityTools.CommunityToolsActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCommunityToolsActivityScreen {

    @PerActivity
    public interface CommunityToolsActivitySubcomponent extends AndroidInjector<CommunityToolsActivity> {
        abstract class Builder extends AndroidInjector.Builder<CommunityToolsActivity> {
        }
    }


    /**
     * AndroidInjector.Builder implements AndroidInjector.Factory, so the builder is returned
     * unchanged as the factory.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetCommunityToolsActivityScreen.CommunityToolsActivitySubcomponent.Builder builder);
}
