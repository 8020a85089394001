/*
 * Declares a PerActivity-scoped subcomponent that injects ChooseJournalActivity, and an abstract
 * method that returns its builder as an AndroidInjector.Factory for Activity.
 */
package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GetChooseJournalActivity {

    /**
     * The PerActivity annotation limits this subcomponent's scoped bindings to a single injector
     * instance.
     */
    @PerActivity
    public interface ChooseJournalActivitySubcomponent extends AndroidInjector<ChooseJournalActivity> {
        abstract class Builder extends AndroidInjector.Builder<ChooseJournalActivity> {
        }
    }


    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetChooseJournalActivity.ChooseJournalActivitySubcomponent.Builder builder);
}
