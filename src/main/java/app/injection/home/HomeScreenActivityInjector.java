package app.injection.home;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.view.home.HomeScreenActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenActivityInjector implements MembersInjector<HomeScreenActivity> {


    /**
     * Two separate MySharedPref fields, preferences and settings, are injected here; each setter
     * fills only its own field.
     */
    public static void injectPreferences(HomeScreenActivity instance, MySharedPref value) {
        instance.preferences = value;
    }


    public static void injectSettings(HomeScreenActivity instance, MySharedPref value) {
        instance.settings = value;
    }

    /**
     * The database helper is held by the activity, so it is available only once this call has run.
     */
    public static void injectDbHelper(HomeScreenActivity instance, DBHelper value) {
        instance.dbHelper = value;
    }


    public static void injectPresenter(HomeScreenActivity instance, SosPresenter value) {
        instance.presenter = value;
    }

    private final Provider<MySharedPref> preferencesProvider;

    private final Provider<MySharedPref> settingsProvider;

    private final Provider<DBHelper> dbHelperProvider;

    private final Provider<SosPresenter> presenterProvider;

    public HomeScreenActivityInjector(
        Provider<MySharedPref> preferencesProvider,
        Provider<MySharedPref> settingsProvider,
        Provider<DBHelper> dbHelperProvider,
        Provider<SosPresenter> presenterProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.dbHelperProvider = dbHelperProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HomeScreenActivity instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectSettings(instance, settingsProvider.get());
        injectDbHelper(instance, dbHelperProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }
}
