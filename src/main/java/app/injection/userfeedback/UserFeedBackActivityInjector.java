package app.injection.userfeedback;

import app.util.AppUtility;

import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFeedBackActivityInjector implements MembersInjector<UserFeedBackActivity> {


    public static void injectPresenter(UserFeedBackActivity instance, FeedBackPresenter value) {
        instance.presenter = value;
    }

    /**
     * Named injectHelper, but it assigns an AppUtility to the field named utility.
     */
    public static void injectHelper(UserFeedBackActivity instance, AppUtility value) {
        instance.utility = value;
    }

    private final Provider<FeedBackPresenter> presenterProvider;

    private final Provider<AppUtility> helperProvider;

    public UserFeedBackActivityInjector(
        Provider<FeedBackPresenter> presenterProvider,
        Provider<AppUtility> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public void injectMembers(UserFeedBackActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectHelper(instance, helperProvider.get());
    }
}
