package app.community.meditations.inject;

import co.prirovex.mobile.view.community.communityMeditations.CommunityMeditationsActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on an activity that already exists; nothing is built or checked here.
 */
public final class CommunityMeditationsActivityInjector implements MembersInjector<CommunityMeditationsActivity> {
  public static void injectEntry(CommunityMeditationsActivity instance, MeditationListPresenterImpl entry) {
    instance.presenter = entry;
  }

  private final Provider<MeditationListPresenterImpl> entryProvider;

  public CommunityMeditationsActivityInjector(
    Provider<MeditationListPresenterImpl> entryProvider) {
    this.entryProvider = entryProvider;
  }

  @Override
  public void injectMembers(CommunityMeditationsActivity instance) {
    injectEntry(instance, entryProvider.get());
  }
}
