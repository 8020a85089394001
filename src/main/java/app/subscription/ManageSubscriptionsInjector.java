package app.subscription;

import co.prirovex.mobile.view.manageSubscriptions.ManageSubscriptionsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSubscriptionsInjector implements MembersInjector<ManageSubscriptionsActivity> {
  /**
   * Assigns the field directly; it must stay public because the activity is in another package.
   */
  public static void inject(ManageSubscriptionsActivity instance, SubscriptionPresenter presenter) {
    instance.presenter = presenter;

  }

  private final Provider<SubscriptionPresenter> presenterProvider;

  public ManageSubscriptionsInjector(
    Provider<SubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ManageSubscriptionsActivity instance) {
    inject(instance, presenterProvider.get());
  }
}
