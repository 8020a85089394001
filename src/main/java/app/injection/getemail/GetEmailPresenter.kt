/*
 * Sends email updates and social-login registrations to ApiInterface and reports the results to an
 * attached AccountView. Both requests follow one path: showLoading, then the network call on the
 * IO scheduler, then callbacks on the main thread. A success is forwarded to the view, and a
 * failure is passed to handleError with the view and utility. Subscriptions collect in a
 * CompositeDisposable, and attachView must run before either request for the view to receive
 * anything.
 */
package app.injection.getemail

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.CreateUserRequest
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.UpdateEmailRequest
import co.prirovex.mobile.data.model.UserProfileResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GetEmailPresenter(private val apiInterface: ApiInterface,private val utility: AppUtility): AccountPresenter {
    private var view: AccountView? = null
    private val disposables = CompositeDisposable()
 fun updateEmail(request: UpdateEmailRequest) {
        view?.showLoading()
        apiInterface.updateEmail(request).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<CommonResponse> {
            override fun onSuccess(response: CommonResponse) {
                // A success whose result is null leaves the loading indicator showing and never
                // calls onEmailUpdated.
                if (response.result != null) {
                    view?.hideLoading()
                    view?.onEmailUpdated(response)
                }
            }

            override fun onError(exception: Throwable) {
                handleError(exception, view, utility)
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }
        })

    }

    /**
     * Parameters map into CreateUserRequest by position, not by name: firstName becomes
     * accessToken, lastName inviteCode, gender fbProfileId, mobileNumber password, isSubscribed
     * isNativeEmail and deviceToken guest.
     */
    override fun socialLogin(firstName: String?, lastName: String?, gender: String?, email: String, mobileNumber: String?, name: String, isSubscribed: Boolean?, deviceToken: String?) {
        view?.showLoading()
        // mobileNumber, countryCode and fbProfilePic are always sent empty, and enterpriseInviteCode
        // is always null.
        apiInterface.registerUser(
            CreateUserRequest(
                accessToken = firstName,
                inviteCode = lastName,
                fbProfileId = gender,
                email = email,
                password = mobileNumber,
                name = name,
                isNativeEmail = isSubscribed,
                mobileNumber = "",
                countryCode = "",
                fbProfilePic = "",
                guest = deviceToken,
                enterpriseInviteCode = null
            )
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<UserProfileResponse> {
            override fun onSuccess(response: UserProfileResponse) {
                view?.hideLoading()
                // Unlike updateEmail, registration success hands the whole UserProfileResponse to
                // the view without checking its contents.
                view?.onSignUpSuccess(response)
            }

            override fun onError(exception: Throwable) {
                handleError(exception, view, utility)
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }
        })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view does not implement AccountView.
        this.view = view as AccountView
    }

}
