/*
 * Two static setters assign a CreateJournalPresenter and a MySharedPref to a NewJournalActivity's
 * presenter and mySharedPref fields, in either order, with no null checks.
 */
package app.journal.create;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity;

public final class NewJournalActivityInjector {
  public static void injectPresenter(
      NewJournalActivity instance,
      CreateJournalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      NewJournalActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }
}
