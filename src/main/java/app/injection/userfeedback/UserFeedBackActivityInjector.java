/*
 * Sets the feedback presenter and the utility helper on a user feedback activity, each by a direct
 * write to the matching field.
 */
package app.injection.userfeedback;

import app.util.AppUtility;

import co.prirovex.mobile.view.userFeedBack.UserFeedBackActivity;

public final class UserFeedBackActivityInjector {

    public static void injectPresenter(UserFeedBackActivity instance, FeedBackPresenter value) {
        instance.presenter = value;
    }

    public static void injectHelper(UserFeedBackActivity instance, AppUtility value) {
        instance.utility = value;
    }
}
