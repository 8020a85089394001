/*
 * Drives the auth screen's network calls: each public method starts one API request on the io
 * scheduler, delivers its result on the Android main thread, and reports it to the attached
 * AuthView. The view is set by attachView and cleared by detachView, so callbacks that arrive
 * after detaching reach no view through the null-safe calls. Every subscription is added to one
 * CompositeDisposable, which detachView clears to cancel pending requests. Failures from all three
 * requests, and an empty registration result, are passed to handleError together with the current
 * view and utility.
 */
package app.injection.decoration

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.CreateUserRequest
import co.prirovex.mobile.data.FBLoginRequest
import co.prirovex.mobile.data.model.FBLoginResponse
import co.prirovex.mobile.data.model.RegistrationResult
import co.prirovex.mobile.data.model.UserProfileResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class AuthPresenterImpl(private val apiService: ApiInterface,
                        private val utility: AppUtility)
    : AuthPresenter {

    /**
     * Null until attachView and again after detachView; every callback reaches it through ?. so a
     * missing view is simply skipped.
     */
    private var view: AuthView? = null
    /**
     * Holds the subscription of every request started here so detachView can cancel the ones still
     * running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shows loading before the request; on success hides it and hands the updated profile to
     * onInterestChanged.
     */
    fun changeInterest(interest: String) {
        view?.showLoading()
        apiService.changeInterest(interest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserProfileResponse> {
                    override fun onSuccess(response: UserProfileResponse) {
                        view?.hideLoading()
                        view?.onInterestChanged(response)
                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Registering here, before any result arrives, lets detachView cancel the
                        // request while it is still in flight.
                        disposables.add(d)
                    }
                })
    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the given view does not implement AuthView.
        this.view = view as AuthView
    }

    override fun detachView() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable, so requests started after a later attachView are still tracked.
        disposables.clear()
        this.view = null
    }

    /**
     * Sends the Facebook token and id, converts the reply with FBLoginMapper and passes the
     * resulting RegistrationResult to onRegistered; the map step sits after observeOn, so the
     * conversion runs on the main thread.
     */
    fun loginWithFacebook(token: String, id: String) {
        apiService.loginFBUser(
                FBLoginRequest(token, id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(FBLoginMapper())
                .subscribe(object : SingleObserver<RegistrationResult> {
                    override fun onSuccess(response: RegistrationResult) {
                        view?.hideLoading()
                        view?.onRegistered(response)
                    }

                    override fun onError(e: Throwable) = handleError(e, view, utility)

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    // Copies the Facebook login data into a RegistrationResult; empty result when no data came back
    class FBLoginMapper : Function<FBLoginResponse, RegistrationResult> {
        /**
         * A fresh RegistrationResult is built on every call, so the mapper keeps no state between
         * responses.
         */
        override fun apply(t: FBLoginResponse): RegistrationResult {
            val registrationResult = RegistrationResult()
            if(t.result == null){
                return registrationResult
            }else {
                // Becomes true only when the response holds exactly true; a null or false value
                // gives false.
                registrationResult.isMobileVerified = t.result?.isMobileVerified == true
                registrationResult.profile = t.result?.profile
                registrationResult.status = t.result?.status
                registrationResult.mobileNumber = t.result?.mobileNumber
                registrationResult.isMobileVerified = t.result?.isMobileVerified == true
                registrationResult.email = t.result?.email
                registrationResult.id = t.result?.id
                registrationResult.token = t.result?.token
                registrationResult.badges = t.result?.badges
                return registrationResult
            }
        }
    }

    /**
     * Arguments go to CreateUserRequest by position, with dateOfBirth placed before gender there,
     * unlike this method's parameter order, so reordering either list changes which value lands in
     * which field.
     */
    fun registerUser(userId: String?,
                     password: String?,
                     mobileNumber: String?,
                     email: String,
                     countryCode: String?,
                     name: String,
                     termsAccepted: Boolean?,
                     gender: String?,
                     dateOfBirth: String?,
                     zipCode: String?,
                     city: String?,
                     state: String?) {
        view?.showLoading()
        apiService.registerUser(CreateUserRequest(userId, password, mobileNumber,
                email, countryCode, name, termsAccepted, dateOfBirth, gender, zipCode, city, state))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<UserProfileResponse> {
                    override fun onSuccess(response: UserProfileResponse) {
                        // A null result is reported to the view as an error.
                        if (response.result != null) {
                            view?.hideLoading()
                            view?.onProfileLoaded(response)
                        } else {
                            // The exception created here takes the same handleError path as a
                            // network failure, so the view receives both the same way.
                            handleError(IllegalStateException("Empty registration result"), view, utility)
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }
}
