package app.injection.login;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.login.LoginActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  /**
   * The database helper lands in the field named dbHelper3, not dbHelper.
   */
  public static void injectDbHelper3(
      LoginActivity instance,
      DBHelper dbHelper3) {
    instance.dbHelper3 = dbHelper3;
  }

  public static void injectMySharedPref(
      LoginActivity instance,
      MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }

  /**
   * Despite the name injectDelegate, this assigns the presenter field.
   */
  public static void injectDelegate(
      LoginActivity instance,
      LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  private final Provider<DBHelper> dbHelper3Provider;

  private final Provider<MySharedPref> mySharedPrefProvider;

  private final Provider<LoginPresenter> delegateProvider;

  public LoginActivityInjector(
    Provider<DBHelper> dbHelper3Provider,
    Provider<MySharedPref> mySharedPrefProvider,
    Provider<LoginPresenter> delegateProvider) {
    this.dbHelper3Provider = dbHelper3Provider;
    this.mySharedPrefProvider = mySharedPrefProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectDbHelper3(instance, dbHelper3Provider.get());
    injectMySharedPref(instance, mySharedPrefProvider.get());
    injectDelegate(instance, delegateProvider.get());
  }
}
