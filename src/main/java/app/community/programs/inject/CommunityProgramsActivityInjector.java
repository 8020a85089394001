package app.community.programs.inject;

import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity;
import dagger.MembersInjector;

/**
 * Assigns the program list presenter directly; the field must be visible from this package.
 */
public final class CommunityProgramsActivityInjector implements MembersInjector<CommunityProgramsActivity> {
  public static void injectEntry(CommunityProgramsActivity instance, ProgramListPresenterImpl entry) {
    instance.presenter = entry;
  }
}
