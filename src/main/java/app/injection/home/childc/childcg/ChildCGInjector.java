package app.injection.home.childc.childcg;

import co.prirovex.mobile.data.MySharedPref;

import dagger.MembersInjector;

public final class ChildCGInjector implements MembersInjector<MeditationChildFragment> {

    /**
     * Only the preferences are injected into this child fragment.
     */
    public static void injectSharedPref(MeditationChildFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
