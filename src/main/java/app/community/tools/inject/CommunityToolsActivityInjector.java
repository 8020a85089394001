/*
 * Sets a CommunityToolsActivity's presenter field to the given ToolsPresenter, storing null
 * unchanged if passed.
 */
package app.community.tools.inject;

import co.prirovex.mobile.view.community.communityTools.CommunityToolsActivity;

public final class CommunityToolsActivityInjector {
  public static void injectData(CommunityToolsActivity instance, ToolsPresenter data) {
    instance.presenter = data;
  }
}
