/*
 * Fills a ChooseJournalActivity's presenter and mySharedPref fields through two static setters.
 * Each writes just one field, so they may be called in either order.
 */
package app.injection.journal.choose;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity;

public final class ChooseJournalActivityInjector {
  public static void injectPresenter(
      ChooseJournalActivity instance,
      ChooseJournalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      ChooseJournalActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }
}
