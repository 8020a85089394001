package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.invite.InviteFriendListActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while InviteFriendListActivity extends
 * Activity, so changing its base class breaks the binding.
 */
public abstract class AppModule_GetInviteFriendListScreen {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one InviteFriendListActivity
     * instance.
     */
    @PerActivity
    public interface InviteFriendListActivitySubcomponent extends AndroidInjector<InviteFriendListActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<InviteFriendListActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a InviteFriendListActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent.Builder builder);
}
