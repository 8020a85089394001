package app.journal.create;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.newJournal.NewJournalActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewJournalActivityInjector implements MembersInjector<NewJournalActivity> {
  /**
   * Sets the presenter and shared preferences fields on a new journal activity.
   */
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

  private final Provider<CreateJournalPresenter> presenterProvider;

  private final Provider<MySharedPref> sharedPrefProvider;

  public NewJournalActivityInjector(
    Provider<CreateJournalPresenter> presenterProvider,
    Provider<MySharedPref> sharedPrefProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(NewJournalActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
