package app.notifications

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateNotificationRequest
import f.e.v

/**
 * Sends profile notification updates and passes the profile the server returns to a
 * ProfileNotificationView.
 */
class NotificationPresenter(
    apiInterface: ApiInterface,
    val utility: AppUtility
) :
    ProfileNotificationPresenter {

    private val apiService = apiInterface
    private var view: ProfileNotificationView? = null
    private val disposables = f.e.y.a_2()

    fun updateProfileNotification(request: UpdateNotificationRequest) {
        view?.showLoading()

        apiService.updateProfileNotification(request)
            .b(f.e.f0.b_2.b())
            .a(f.e.x.b.a_2.a())
            .a(object : v<ProfileDetailsModel> {
                // Loading is hidden before the view receives the updated profile.
                override fun onSuccess(profile: ProfileDetailsModel) {
                    view?.hideLoading()
                    view?.showProfileUpdated(profile)
                }

                override fun onSubscribe(d: f.e.y.b_2) {
                    disposables.b(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException unless the view is a ProfileNotificationView. Before this
        // runs, results are dropped.
        this.view = view as ProfileNotificationView
    }

}
