package app.auth.signup;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.sign_up.RegistrationActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Three independent setters; each touches one field, so they may run in any order.
 */
public final class RegistrationActivityInjector implements MembersInjector<RegistrationActivity> {
  public static void injectData(RegistrationActivity instance, SignUpPresenterImpl data) {
    instance.presenter = data;
  }

  /**
   * The database helper goes into dbHelper, shared with whatever else holds it.
   */
  public static void injectDatabase(RegistrationActivity instance, DBHelper database) {
    instance.dbHelper = database;
  }

  public static void injectPrefs(RegistrationActivity instance, MySharedPref prefs) {
    instance.mySharedPref = prefs;
  }

  private final Provider<SignUpPresenterImpl> dataProvider;

  private final Provider<DBHelper> databaseProvider;

  private final Provider<MySharedPref> prefsProvider;

  public RegistrationActivityInjector(
    Provider<SignUpPresenterImpl> dataProvider,
    Provider<DBHelper> databaseProvider,
    Provider<MySharedPref> prefsProvider) {
    this.dataProvider = dataProvider;
    this.databaseProvider = databaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    injectData(instance, dataProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }
}
