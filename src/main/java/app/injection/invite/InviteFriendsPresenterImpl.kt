/*
 * Sends an invite request through the API and reports the server's reply to the attached
 * InviteFriendsView. attachView must be called before sendInvites, or the loading and result calls
 * have no view to reach. The request runs on the io scheduler, and the result is delivered on the
 * main thread. Each subscription is stored in disposables, and failures go to handleError with the
 * current view.
 */
package app.injection.invite

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.InviteFriendsRequest
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InviteFriendsPresenterImpl(
    private val apiInterface: ApiInterface, private val utility: AppUtility
) : InviteFriendsPresenter {

    private var view: InviteFriendsView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun sendInvites(request: InviteFriendsRequest) {
        view?.showLoading()
        apiInterface.inviteFriends(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(response: CommonResponse) {
                    // Loading is hidden here only on success, and the error path leaves it to
                    // handleError.
                    view?.hideLoading()
                    view?.onInvitesSent(response)
                }

                override fun onError(e: Throwable) {
                    handleError(e,view,utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view passed in is not an InviteFriendsView.
        this.view = view as InviteFriendsView
    }
}
