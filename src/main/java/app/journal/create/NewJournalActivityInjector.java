package app.journal.create;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity;

import dagger.MembersInjector;

public final class NewJournalActivityInjector implements MembersInjector<NewJournalActivity> {
  /**
   * Sets the presenter and shared preferences fields on a new journal activity.
   */
  public static void injectPresenter(
      NewJournalActivity instance,
      NewJournalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      NewJournalActivity instance,
      MySharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
