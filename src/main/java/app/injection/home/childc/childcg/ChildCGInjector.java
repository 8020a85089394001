/*
 * Gives a meditation child fragment its shared preferences by direct assignment to its field.
 */
package app.injection.home.childc.childcg;

import co.prirovex.mobile.data.MySharedPref;

public final class ChildCGInjector {

    public static void injectSharedPref(MeditationChildFragment instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
