package app.notifications;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.notification.NotificationListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListInjector implements MembersInjector<NotificationListActivity> {
  /**
   * Each method sets one field directly and stores the value as given.
   */
  public static void inject(NotificationListActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  /**
   * The field must stay public because the activity lives in another package.
   */
  public static void injectList(NotificationListActivity instance, NotificationListPresenter presenter) {
    instance.presenter = presenter;

  }

  private final Provider<MySharedPref> mySharedPrefProvider;

  private final Provider<NotificationListPresenter> listProvider;

  public NotificationListInjector(
    Provider<MySharedPref> mySharedPrefProvider,
    Provider<NotificationListPresenter> listProvider) {
    this.mySharedPrefProvider = mySharedPrefProvider;
    this.listProvider = listProvider;
  }

  @Override
  public void injectMembers(NotificationListActivity instance) {
    inject(instance, mySharedPrefProvider.get());
    injectList(instance, listProvider.get());
  }
}
