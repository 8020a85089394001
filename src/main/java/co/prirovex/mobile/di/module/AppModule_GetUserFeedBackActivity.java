package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetUserFeedBackActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one UserFeedBackActivity
     * instance.
     */
    @PerActivity
    public interface UserFeedBackActivitySubcomponent extends AndroidInjector<UserFeedBackActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * UserFeedBackActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<UserFeedBackActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a UserFeedBackActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetUserFeedBackActivity.UserFeedBackActivitySubcomponent.Builder builder);
}
