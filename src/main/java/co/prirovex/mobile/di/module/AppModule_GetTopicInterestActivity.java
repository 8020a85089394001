package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity;

import dagger.android.AndroidInjector;

/**
 * Declares only a subcomponent and an abstract binding method, so the class is never instantiated.
 */
public abstract class AppModule_GetTopicInterestActivity {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one TopicInterestActivity
     * instance.
     */
    @PerActivity
    public interface TopicInterestActivitySubcomponent extends AndroidInjector<TopicInterestActivity> {
        /**
         * Empty on purpose: AndroidInjector.Builder supplies seedInstance and build for the
         * TopicInterestActivity being injected.
         */
        abstract class Builder extends AndroidInjector.Builder<TopicInterestActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a TopicInterestActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetTopicInterestActivity.TopicInterestActivitySubcomponent.Builder builder);
}
