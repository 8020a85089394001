package app.notifications;

import co.prirovex.mobile.view.notification.NotificationActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationInjector implements MembersInjector<NotificationActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(NotificationActivity instance, NotificationPresenter presenter) {
    instance.presenter = presenter;

  }

  private final Provider<NotificationPresenter> presenterProvider;

  public NotificationInjector(
    Provider<NotificationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    inject(instance, presenterProvider.get());
  }
}
