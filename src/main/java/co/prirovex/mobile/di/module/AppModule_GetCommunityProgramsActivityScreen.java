/*
 * Declares a PerActivity-scoped subcomponent that injects CommunityProgramsActivity, and an
 * abstract method that returns its builder typed as an injector factory for Activity.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCommunityProgramsActivityScreen {

    @PerActivity
    public interface CommunityProgramsActivitySubcomponent extends AndroidInjector<CommunityProgramsActivity> {
        abstract class Builder extends AndroidInjector.Builder<CommunityProgramsActivity> {
        }
    }


    /**
     * The method accepts the builder because AndroidInjector.Builder implements
     * AndroidInjector.Factory for CommunityProgramsActivity.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetCommunityProgramsActivityScreen.CommunityProgramsActivitySubcomponent.Builder builder);
}
