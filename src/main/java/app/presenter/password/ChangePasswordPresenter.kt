package app.presenter.password

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import f.e.v
import f.e.y.a_2
import f.e.y.b_2

/**
 * Presenter that sends a password change request and reports the result to its attached view.
 */
class ChangePasswordPresenter(private val apiInterface: ApiInterface, val utility: AppUtility) : ChangePasswordContract {

    var view: ChangePasswordView? = null
    val disposables = a_2()

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view passed in is not a ChangePasswordView.
        this.view = view as ChangePasswordView
    }

    fun changePassword(oldPassword: String?, newPassword: String?, confirmPassword: String?) {
        // Progress is shown before the null check, so a null argument leaves it showing with no
        // request sent.
        view?.showProgress()
        if (oldPassword != null && newPassword != null && confirmPassword != null)
            apiInterface.changePassword(oldPassword, newPassword, confirmPassword)
                .b(f.e.f0.b_2.b())
                .a(f.e.x.b.a_2.a())
                .a(ChangePasswordObserver())
    }

    /**
     * Hides progress on success; on failure the shared error handler receives the view and
     * utility.
     */
    inner class ChangePasswordObserver : v<CommonResponse> {

        override fun onSuccess(t: CommonResponse) {
            view?.hideProgress()
            view?.onPasswordChanged(t)
        }

        override fun onError(e: Throwable) {
            handleError(e, view, utility)
        }

        override fun onSubscribe(d: b_2) {
            // Each subscription is collected so it can be disposed together with the others.
            disposables.b(d)
        }
    }
}
