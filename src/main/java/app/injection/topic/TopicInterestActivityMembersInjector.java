package app.injection.topic;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity;

import d.b_2;

/**
 * Writes the presenter and preferences fields of TopicInterestActivity straight onto the instance,
 * with no copying and no null check.
 */
public final class TopicInterestActivityMembersInjector
    implements b_2<TopicInterestActivity> {

  public static void injectProvider(TopicInterestActivity instance,
      InterestPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(TopicInterestActivity instance,
      MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }
}
