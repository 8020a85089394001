package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while NewJournalActivity extends Activity,
 * so changing its base class breaks the binding.
 */
public abstract class AppModule_GetNewJournal {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one NewJournalActivity
     * instance.
     */
    @PerActivity
    public interface NewJournalActivitySubcomponent extends AndroidInjector<NewJournalActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<NewJournalActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a NewJournalActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetNewJournal.NewJournalActivitySubcomponent.Builder builder);
}
