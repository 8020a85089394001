package app.injection.updatephone

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ProfileDetailsModel
import co.prirovex.mobile.data.model.UpdateProfileRequest
import f.e.v

/**
 * Sends profile updates and reports the returned details to the view.
 */
class ProfilePresenterImpl(private val apiInterface: ApiInterface, val utility: AppUtility):ProfilePresenter {

    var view: ProfileView? = null
        private set
    val disposables = f.e.y.a_2()

    /**
     * Loading is shown before the call; success hides it, errors go to the shared handler.
     */
    fun updateProfile(request: UpdateProfileRequest) {
        view?.showLoading()
        apiInterface.updateProfileDetails(request)
            .b(f.e.f0.b_2.b()).a(f.e.x.b.a_2.a())
            .a(object : v<ProfileDetailsModel> {
                override fun onSuccess(data: ProfileDetailsModel) {
                    view?.hideLoading()
                    view?.showProfile(data)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

                override fun onSubscribe(d: f.e.y.b_2) {
                    disposables.b(d)
                }
            })
    }

    /**
     * Throws if the view does not implement ProfileView.
     */
    override fun attachView(view: BaseView) {
        this.view = view as ProfileView
    }

    /**
     * Clears the view and cancels pending requests so callbacks never reach a destroyed screen.
     */
    fun detachView() {
        view = null
        disposables.dispose()
    }
}
