/*
 * Two static setters give a MyJournalActivity its JournalPresenterImpl presenter and its
 * MySharedPref; neither reads the other field, so call order does not matter.
 */
package app.injection.journal.my;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity;

public final class MyJournalActivityInjector {
  public static void injectPresenter(
      MyJournalActivity instance,
      JournalPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      MyJournalActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }
}
