package app.community.programs.inject;

import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the program list presenter directly; the field must be visible from this package.
 */
public final class CommunityProgramsActivityInjector implements MembersInjector<CommunityProgramsActivity> {
  public static void injectEntry(CommunityProgramsActivity instance, ProgramListPresenterImpl entry) {
    instance.presenter = entry;
  }

  private final Provider<ProgramListPresenterImpl> entryProvider;

  public CommunityProgramsActivityInjector(
    Provider<ProgramListPresenterImpl> entryProvider) {
    this.entryProvider = entryProvider;
  }

  @Override
  public void injectMembers(CommunityProgramsActivity instance) {
    injectEntry(instance, entryProvider.get());
  }
}
