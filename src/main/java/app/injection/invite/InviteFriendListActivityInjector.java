package app.injection.invite;

import co.prirovex.mobile.view.invite.InviteFriendListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the injected presenter to the invite friend list activity's field.
 */
public final class InviteFriendListActivityInjector implements MembersInjector<InviteFriendListActivity> {
  public static void injectPresenter(
      InviteFriendListActivity instance,
      InviteFriendsPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  private final Provider<InviteFriendsPresenterImpl> presenterProvider;

  public InviteFriendListActivityInjector(
    Provider<InviteFriendsPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InviteFriendListActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
