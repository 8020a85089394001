package app.injection.background;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundVideoActivityInjector implements MembersInjector<BackgroundVideoActivity> {
  /**
   * Both setters write fields directly, so the fields must stay non-private in the activity.
   */
  public static void injectPresenter(
      BackgroundVideoActivity instance,
      ScenePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      BackgroundVideoActivity instance,
      MySharedPref sharedPref) {
    instance.mySharedPref = sharedPref;
  }

  private final Provider<ScenePresenter> presenterProvider;

  private final Provider<MySharedPref> sharedPrefProvider;

  public BackgroundVideoActivityInjector(
    Provider<ScenePresenter> presenterProvider,
    Provider<MySharedPref> sharedPrefProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(BackgroundVideoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
