package app.injection.home.childc.childcg;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildCGInjector implements MembersInjector<MeditationChildFragment> {

    /**
     * Only the preferences are injected into this child fragment.
     */
    public static void injectSharedPref(MeditationChildFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    private final Provider<MySharedPref> sharedPrefProvider;

    public ChildCGInjector(
        Provider<MySharedPref> sharedPrefProvider) {
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(MeditationChildFragment instance) {
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
