/*
 * Places an InviteFriendsPresenterImpl into an InviteFriendListActivity's presenter field; a null
 * presenter is stored as given.
 */
package app.injection.invite;

import co.prirovex.mobile.view.invite.InviteFriendListActivity;

public final class InviteFriendListActivityInjector {
  public static void injectPresenter(
      InviteFriendListActivity instance,
      InviteFriendsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
