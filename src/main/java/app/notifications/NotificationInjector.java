/*
 * Sets a NotificationActivity's presenter field to the given NotificationPresenter, overwriting
 * any previous one.
 */
package app.notifications;

import co.prirovex.mobile.view.notification.NotificationActivity;

public final class NotificationInjector {
  public static void inject(NotificationActivity instance, NotificationPresenter presenter) {
    instance.presenter = presenter;

  }
}
