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
import f.e.v
import f.e.x.b.a_2
import f.e.y.b_2

class SosPresenter(
    private val apiService: ApiInterface, val utility: AppUtility
) : SosView {

    /**
     * Set only through attachView; every callback uses a safe call so a null view makes results do
     * nothing.
     */
    var screenView: SosScreenView? = null
        private set
    /**
     * Every subscription is added here in onSubscribe so the requests can be disposed together.
     */
    val disposables = f.e.y.a_2()


    /**
     * Success reuses onNotificationRead, so the view cannot tell this from markNotificationRead;
     * errors are dropped without reaching the view.
     */
    fun markCompletedStatus(completedStatusRequest: CompletedStatusRequest) {
        apiService.setCompletedStatus(completedStatusRequest).a(a_2.a())
            .b(f.e.f0.b_2.b())
            .a(object : v<CompletedStatusResponse> {
                override fun onSuccess(t: CompletedStatusResponse) {
                    screenView?.onNotificationRead()
                }

                override fun onSubscribe(d: b_2) {
                    disposables.b(d)
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * The progress indicator is shown first and hidden only on success; on error the error handler
     * receives the view.
     */
    fun loadHowToUse() {
        screenView?.showProgress()
        apiService.getHowToUseSOS().b(f.e.f0.b_2.b()).a(a_2.a()).a(object :
            v<HowToUseSOSResponse> {
            override fun onSuccess(response: HowToUseSOSResponse) {
                screenView?.hideProgress()
                screenView?.showHowToUse(response)
            }

            override fun onError(throwable: Throwable) {
                handleError(throwable, screenView, utility)
            }

            override fun onSubscribe(d: b_2) {
                disposables.b(d)
            }
        })
    }

    /**
     * Failures are dropped silently and the view is not told.
     */
    fun markNotificationRead(notificationId: String) {
        apiService.markNotificationRead(notificationId).a(a_2.a()).b(f.e.f0.b_2.b())
            .a(
                object : v<CommonResponse> {
                    override fun onSuccess(t: CommonResponse) {
                        screenView?.onNotificationRead()
                    }

                    override fun onSubscribe(d: b_2) {
                        disposables.b(d)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    fun updateProgress(updateProgressForAudioRequest: UpdateProgressForAudioRequest) {
        screenView?.showProgress()
        apiService.updateProgress(updateProgressForAudioRequest).b(f.e.f0.b_2.b()).a(a_2.a())
            .a(object : v<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    screenView?.hideProgress()
                    screenView?.onProgressUpdated(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, screenView, utility)
                }

                override fun onSubscribe(d: b_2) {
                    disposables.b(d)
                }
            })
    }

    fun registerFcmToken(fcmToken: String) {

        // The platform string matches the one sent in activity analytics events.
        val updateFCMToken = UpdateFCMToken(fcmToken, "android")
        apiService.registerFCMToken(updateFCMToken).b(f.e.f0.b_2.b()).a(a_2.a()).a(
            object : v<CommonResponse> {
                override fun onSuccess(t: CommonResponse) {
                    screenView?.onFcmTokenRegistered()

                }

                override fun onError(e: Throwable) {
                    handleError(e, screenView, utility)
                }

                override fun onSubscribe(d: b_2) {
                    disposables.b(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view is not a SosScreenView.
        this.screenView = view as SosScreenView
    }
}
