/*
 * Runs the SOS screen's network calls through ApiInterface and reports the results to the attached
 * SosScreenView. Call attachView first: until then screenView is null and every callback skips its
 * view updates. Each call returns a Single that is subscribed on the io scheduler and observed on
 * the main thread, and every Disposable goes into the shared disposables composite. The calls that
 * show progress hide it on success and pass failures to handleError. The completed-status and
 * notification-read calls drop errors silently.
 */
package app.injection.home

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.CompletedStatusRequest
import co.prirovex.mobile.data.model.CompletedStatusResponse
import co.prirovex.mobile.data.model.HowToUseSOSResponse
import co.prirovex.mobile.data.model.UpdateFCMToken
import co.prirovex.mobile.data.model.UpdateProgressForAudioRequest
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SosPresenter(
    private val apiService: ApiInterface, val utility: AppUtility
) : SosView {

    /**
     * Set only through attachView. It is read with safe calls because a callback can arrive before
     * any view is attached.
     */
    var screenView: SosScreenView? = null
        private set
    /**
     * Collects the Disposable from every subscription started here, through each observer's
     * onSubscribe.
     */
    val disposables = CompositeDisposable()


    fun markCompletedStatus(completedStatusRequest: CompletedStatusRequest) {
        // subscribeOn takes effect wherever it sits in the chain. Despite the reversed order, the
        // request still runs on io and the result is still delivered on the main thread.
        apiService.setCompletedStatus(completedStatusRequest).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<CompletedStatusResponse> {
                override fun onSuccess(t: CompletedStatusResponse) {
                    // Success uses onNotificationRead, the same callback as markNotificationRead,
                    // so the screen cannot tell the two calls apart.
                    screenView?.onNotificationRead()
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    fun loadHowToUse() {
        // The progress shown here is hidden in onSuccess. On failure, screenView and utility go to
        // handleError instead.
        screenView?.showProgress()
        apiService.getHowToUseSOS().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            SingleObserver<HowToUseSOSResponse> {
            override fun onSuccess(response: HowToUseSOSResponse) {
                screenView?.hideProgress()
                screenView?.showHowToUse(response)
            }

            override fun onError(throwable: Throwable) {
                handleError(throwable, screenView, utility)
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }
        })
    }

    fun markNotificationRead(notificationId: String) {
        apiService.markNotificationRead(notificationId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                object : SingleObserver<CommonResponse> {
                    override fun onSuccess(t: CommonResponse) {
                        screenView?.onNotificationRead()
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    fun updateProgress(updateProgressForAudioRequest: UpdateProgressForAudioRequest) {
        screenView?.showProgress()
        apiService.updateProgress(updateProgressForAudioRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    screenView?.hideProgress()
                    screenView?.onProgressUpdated(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, screenView, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    fun registerFcmToken(fcmToken: String) {

        // The token is sent with the fixed platform tag android, and no progress is shown for this
        // call.
        val updateFCMToken = UpdateFCMToken(fcmToken, "android")
        apiService.registerFCMToken(updateFCMToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : SingleObserver<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    screenView?.onFcmTokenRegistered()

                }

                override fun onError(e: Throwable) {
                    handleError(e, screenView, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the passed BaseView is not a SosScreenView.
        this.screenView = view as SosScreenView
    }
}
