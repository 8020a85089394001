package app.injection.updatephone;

import co.prirovex.mobile.view.updatePhoneNumber.UpdatePhoneNumberActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePhoneNumberActivityInjector implements MembersInjector<UpdatePhoneNumberActivity> {


    /**
     * Only the presenter is injected into this activity; it gets no preferences instance from this
     * class.
     */
    public static void injectPresenter(UpdatePhoneNumberActivity instance, ProfilePresenterImpl value) {
        instance.presenter = value;
    }

    private final Provider<ProfilePresenterImpl> presenterProvider;

    public UpdatePhoneNumberActivityInjector(
        Provider<ProfilePresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(UpdatePhoneNumberActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }
}
