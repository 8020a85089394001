/*
 * Two static setters put an InterestPresenterImpl and a MySharedPref into a TopicInterestActivity.
 * Each touches only its own field, so they may run in either order.
 */
package app.injection.topic;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity;

public final class TopicInterestActivityMembersInjector {

  public static void injectProvider(TopicInterestActivity instance,
      InterestPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(TopicInterestActivity instance,
      MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }
}
