package app.injection.updateprofile;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.update_profile.UpdateProfileActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileActivityInjector implements MembersInjector<UpdateProfileActivity> {


    /**
     * Presenter and preferences are set by separate calls, so each can be injected or replaced on
     * its own.
     */
    public static void injectPresenter(UpdateProfileActivity instance, ProfilePresenter value) {
        instance.presenter = value;
    }


    public static void injectSharedPref(UpdateProfileActivity instance, MySharedPref value) {
        instance.mySharedPref = value;
    }

    private final Provider<ProfilePresenter> presenterProvider;

    private final Provider<MySharedPref> sharedPrefProvider;

    public UpdateProfileActivityInjector(
        Provider<ProfilePresenter> presenterProvider,
        Provider<MySharedPref> sharedPrefProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    @Override
    public void injectMembers(UpdateProfileActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectSharedPref(instance, sharedPrefProvider.get());
    }
}
