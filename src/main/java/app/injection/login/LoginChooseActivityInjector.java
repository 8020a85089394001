package app.injection.login;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.login.LoginChooseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginChooseActivityInjector implements MembersInjector<LoginChooseActivity> {
  /**
   * Despite the name injectDelegate, this sets the presenter field, reusing the login presenter
   * type.
   */
  public static void injectDelegate(
      LoginChooseActivity instance,
      LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSharedPref(
      LoginChooseActivity instance,
      MySharedPref sharedPref) {
    instance.sharedPref = sharedPref;
  }

  private final Provider<LoginPresenter> delegateProvider;

  private final Provider<MySharedPref> sharedPrefProvider;

  public LoginChooseActivityInjector(
    Provider<LoginPresenter> delegateProvider,
    Provider<MySharedPref> sharedPrefProvider) {
    this.delegateProvider = delegateProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public void injectMembers(LoginChooseActivity instance) {
    injectDelegate(instance, delegateProvider.get());
    injectSharedPref(instance, sharedPrefProvider.get());
  }
}
