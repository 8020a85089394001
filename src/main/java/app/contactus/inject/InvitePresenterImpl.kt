/*
 * Sends an invitation request and shows the server's reply on an attached InviteView.
 * sendInvitation shows loading, runs the call on the io scheduler and delivers success or error on
 * the main thread. The subscription is kept so detachView can cancel it.
 */
package app.contactus.inject

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.InvitationRequest
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InvitePresenterImpl(private val apiInterface: ApiInterface,
                          private val utility: AppUtility) : InvitePresenter {
    /**
     * Null before attachView and after detachView, when the callbacks do nothing.
     */
    private var view: InviteView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachView(view: BaseView) {
        this.view = view as InviteView
    }

    override fun detachView() {
        // clear cancels pending calls but leaves the container usable, so the presenter can be
        // attached and used again.
        disposables.clear()
        view = null
    }

    fun sendInvitation(request: InvitationRequest) {
        view?.showLoading()
        // The caller builds the request, and it is sent unchanged through the contact endpoint.
        apiInterface.contact(request).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CommonResponse> {
                    override fun onSuccess(response: CommonResponse) {
                        view?.hideLoading()
                        view?.showInviteResult(response)
                    }

                    override fun onError(throwable: Throwable) {
                        throwable.handleError(view, utility)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        // Collected here so detachView can cancel a request still running.
                        disposables.add(disposable)
                    }
                })
    }

}
