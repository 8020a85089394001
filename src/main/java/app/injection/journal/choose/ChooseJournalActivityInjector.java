package app.injection.journal.choose;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.journal.createJournal.ChooseJournalActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseJournalActivityInjector implements MembersInjector<ChooseJournalActivity> {
  /**
   * Presenter and shared preferences are set independently; each setter touches only its own
   * field.
   */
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

  private final Provider<ChooseJournalPresenter> presenterProvider;

  private final Provider<MySharedPref> sharedPrefProvider;

  public ChooseJournalActivityInjector(
    Provider<ChooseJournalPresenter> presenterProvider,
    Provider<MySharedPref> sharedPrefProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(ChooseJournalActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
