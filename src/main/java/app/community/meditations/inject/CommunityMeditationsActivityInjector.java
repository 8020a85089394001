/*
 * Assigns a MeditationListPresenterImpl to a CommunityMeditationsActivity's presenter field; no
 * null check is made.
 */
package app.community.meditations.inject;

import co.prirovex.mobile.view.community.communityMeditations.CommunityMeditationsActivity;

public final class CommunityMeditationsActivityInjector {
  public static void injectEntry(CommunityMeditationsActivity instance, MeditationListPresenterImpl entry) {
    instance.presenter = entry;
  }
}
