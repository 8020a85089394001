package app.notifications;

import co.prirovex.mobile.view.notification.NotificationActivity;

import dagger.MembersInjector;

public final class NotificationInjector implements MembersInjector<NotificationActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(NotificationActivity instance, NotificationPresenter presenter) {
    instance.presenter = presenter;

  }
}
