/*
 * Hands a ProgramListPresenterImpl to a CommunityProgramsActivity by writing its presenter field
 * directly, replacing any previous one.
 */
package app.community.programs.inject;

import co.prirovex.mobile.view.community.communityPrograms.CommunityProgramsActivity;

public final class CommunityProgramsActivityInjector {
  public static void injectEntry(CommunityProgramsActivity instance, ProgramListPresenterImpl entry) {
    instance.presenter = entry;
  }
}
