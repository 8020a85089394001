package co.prirovex.mobile.di.module;

import android.app.Activity;

import co.prirovex.mobile.di.scope.PerActivity;
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity;

import dagger.android.AndroidInjector;

/**
 * Factory<? extends Activity> accepts this Builder only while MyJournalActivity extends Activity,
 * so changing its base class breaks the binding.
 */
public abstract class AppModule_GetMyJournal {

    /**
     * Subcomponent scoped PerActivity, so PerActivity bindings live as long as one MyJournalActivity
     * instance.
     */
    @PerActivity
    public interface MyJournalActivitySubcomponent extends AndroidInjector<MyJournalActivity> {
        /**
         * Implicitly public and static inside the interface; seedInstance and build come from
         * AndroidInjector.Builder.
         */
        abstract class Builder extends AndroidInjector.Builder<MyJournalActivity> {
        }
    }


    /**
     * Binds this builder as the injector factory used when a MyJournalActivity asks to be
     * injected.
     */
    public abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(AppModule_GetMyJournal.MyJournalActivitySubcomponent.Builder builder);
}
