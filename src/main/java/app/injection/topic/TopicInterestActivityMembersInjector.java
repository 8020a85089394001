package app.injection.topic;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.intro.topicinterest.TopicInterestActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter and preferences fields of TopicInterestActivity straight onto the instance,
 * with no copying and no null check.
 */
public final class TopicInterestActivityMembersInjector
    implements MembersInjector<TopicInterestActivity> {

  public static void injectProvider(TopicInterestActivity instance,
      InterestPresenterImpl presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(TopicInterestActivity instance,
      MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }

  private final Provider<InterestPresenterImpl> providerProvider;

  private final Provider<MySharedPref> preferencesProvider;

  public TopicInterestActivityMembersInjector(
    Provider<InterestPresenterImpl> providerProvider,
    Provider<MySharedPref> preferencesProvider) {
    this.providerProvider = providerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(TopicInterestActivity instance) {
    injectProvider(instance, providerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
