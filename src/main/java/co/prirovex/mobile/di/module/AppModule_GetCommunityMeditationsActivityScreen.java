/*
 * Declares a PerActivity-scoped subcomponent that injects CommunityMeditationsActivity, and an
 * abstract method that exposes its builder as an AndroidInjector.Factory for Activity subclasses.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.community.communityMeditations.CommunityMeditationsActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetCommunityMeditationsActivityScreen {

    @PerActivity
    public interface CommunityMeditationsActivitySubcomponent extends AndroidInjector<CommunityMeditationsActivity> {
        /**
         * It is implicitly public and static because it is nested in an interface, and its type
         * argument must match the subcomponent's.
         */
        abstract class Builder extends AndroidInjector.Builder<CommunityMeditationsActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetCommunityMeditationsActivityScreen.CommunityMeditationsActivitySubcomponent.Builder builder);
}
