/*
 * Sets the profile presenter and shared preferences on an update-profile activity; the two field
 * writes are independent, so their order does not matter.
 */
package app.injection.updateprofile;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity;

public final class UpdateProfileActivityInjector {

    public static void injectPresenter(UpdateProfileActivity instance, ProfilePresenter value) {
        instance.presenter = value;
    }

    public static void injectSharedPref(UpdateProfileActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }
}
