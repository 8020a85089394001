/*
 * Gives a NotificationListActivity its MySharedPref through inject and its
 * NotificationListPresenter through injectList; each static method writes a single field and
 * nothing else.
 */
package app.notifications;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.notification.NotificationListActivity;

public final class NotificationListInjector {
  public static void inject(NotificationListActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  public static void injectList(NotificationListActivity instance, NotificationListPresenter presenter) {
    instance.presenter = presenter;

  }
}
