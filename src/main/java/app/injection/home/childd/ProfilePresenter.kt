/*
 * Drives the profile screen through a single pattern. Each public method shows progress on the
 * attached view and makes one ApiInterface call on the IO scheduler. The result comes back on the
 * main thread to a ProfileView callback, and every failure goes to handleError with the view and
 * utility. attachView must run first for any callback to reach a screen. Every subscription is
 * collected in one CompositeDisposable, which detachView disposes to cancel work still in flight.
 */
package app.injection.home.childd

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.R
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.LogoutRequest
import co.prirovex.mobile.data.model.ProfileDetailsModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

class ProfilePresenter constructor(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : ProfileContract {

    /**
     * Callbacks use safe calls, so a response arriving while no view is attached updates nothing.
     */
    var view: ProfileView? = null
    /**
     * A CompositeDisposable that has been disposed immediately disposes anything added later.
     * Requests started after detachView are therefore cancelled as soon as they subscribe.
     */
    val disposables: CompositeDisposable = CompositeDisposable()


    /**
     * The response is the updated profile and goes to the same onProfileLoaded as
     * loadProfileDetails, so the view handles upload, removal and load identically.
     */
    fun uploadProfileImage(part: MultipartBody.Part) {
        view?.showProgress()
        apiInterface
            .uploadProfileImage(part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileDetailsModel> {
                override fun onSuccess(t: ProfileDetailsModel) {
                    view?.hideProgress()
                    view?.onProfileLoaded(t)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

            })
    }

    /**
     * Calls a separate endpoint that takes no argument, and treats the returned profile like any
     * other load.
     */
    fun removeProfileImage() {
        view?.showProgress()
        apiInterface
            .uploadProfileImageNull()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileDetailsModel> {
                override fun onSuccess(t: ProfileDetailsModel) {
                    view?.hideProgress()
                    view?.onProfileLoaded(t)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

            })
    }

    fun loadProfileDetails() {
        view?.showProgress()
        apiInterface
            .getProfileDetails()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProfileDetailsModel> {
                override fun onSuccess(t: ProfileDetailsModel) {
                    view?.hideProgress()
                    view?.onProfileLoaded(t)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

            })
    }

    /**
     * Sends a body holding only stopReminding and passes the whole response to onReminderUpdated
     * without inspecting it.
     */
    fun stopReminding(value: Int) {
        view?.showProgress()
        val hashMap = HashMap<String, Any>()
        hashMap["stopReminding"] = value

        apiInterface
            .postChangeReminderState(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()


                    view?.onReminderUpdated(t)

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * Uses the same endpoint as stopReminding but also sends setReminderAt. Unlike stopReminding,
     * it unwraps result.message: a message goes to onReminderMessage, and a result without a
     * message shows error_unknown. A null result only hides progress.
     */
    fun setReminder(setReminderAt: String, value: Int) {
        view?.showProgress()

        val hashMap = HashMap<String, Any>()
        hashMap["stopReminding"] = value
        hashMap["setReminderAt"] = setReminderAt

        apiInterface
            .postChangeReminderState(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    val result = t.result
                    if (result != null) {
                        val message = result.message
                        if (message != null) {

                            view?.onReminderMessage(message)

                        } else {
                            view?.showErrorMessage(R.string.error_unknown)
                        }
                    }


                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * The cast throws if the attached view does not implement ProfileView.
     */
    override fun attachView(view: BaseView) {
        this.view = view as ProfileView
    }

    /**
     * Clears the view, then disposes every tracked subscription, cancelling any request still in
     * flight.
     */
    override fun detachView() {
        this.view = null
        disposables.dispose()
    }

    /**
     * Passes the logout response unchanged to onLogout.
     */
    fun logout(logoutRequest: LogoutRequest) {
        view?.showProgress()
        apiInterface
            .logout(logoutRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.onLogout(t)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

}
