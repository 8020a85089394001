package app.injection.invite;

import co.prirovex.mobile.view.invite.InviteFriendListActivity;

import dagger.MembersInjector;

/**
 * Assigns the injected presenter to the invite friend list activity's field.
 */
public final class InviteFriendListActivityInjector implements MembersInjector<InviteFriendListActivity> {
  public static void injectPresenter(
      InviteFriendListActivity instance,
      InviteFriendListPresenter presenter) {
    instance.presenter = presenter;
  }
}
