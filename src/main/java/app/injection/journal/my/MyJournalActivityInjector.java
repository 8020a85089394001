package app.injection.journal.my;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity;

import dagger.MembersInjector;

public final class MyJournalActivityInjector implements MembersInjector<MyJournalActivity> {
  /**
   * Writes fields directly on the activity, so they must stay visible to this package.
   */
  public static void injectPresenter(
      MyJournalActivity instance,
      MyJournalPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      MyJournalActivity instance,
      MySharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
