package app.injection.decoration;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDecorationInjector implements MembersInjector<SignInFragment> {

    /**
     * This injector targets SignInFragment, whatever its class name suggests, and sets three
     * independent fields.
     */
    public static void injectSharedPref(SignInFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }


    public static void injectPresenter(SignInFragment instance, AuthPresenterImpl value) {
        instance.presenter = value;
    }


    public static void injectDbHelper(SignInFragment instance, DBHelper value) {
        instance.dbHelper = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    private final Provider<AuthPresenterImpl> presenterProvider;

    private final Provider<DBHelper> dbHelperProvider;

    public ItemDecorationInjector(
        Provider<MySharedPref> sharedPrefProvider,
        Provider<AuthPresenterImpl> presenterProvider,
        Provider<DBHelper> dbHelperProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
        this.presenterProvider = presenterProvider;
        this.dbHelperProvider = dbHelperProvider;
    }

    @Override
    public void injectMembers(SignInFragment instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectDbHelper(instance, dbHelperProvider.get());
    }
}
