package app.injection.journal.my;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.myJournal.MyJournalActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyJournalActivityInjector implements MembersInjector<MyJournalActivity> {
  /**
   * Writes fields directly on the activity, so they must stay visible to this package.
   */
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

  private final Provider<JournalPresenterImpl> presenterProvider;

  private final Provider<MySharedPref> sharedPrefProvider;

  public MyJournalActivityInjector(
    Provider<JournalPresenterImpl> presenterProvider,
    Provider<MySharedPref> sharedPrefProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(MyJournalActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
