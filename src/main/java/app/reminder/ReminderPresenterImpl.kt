/*
 * Sends a chosen reminder time to the API and shows the server's reply message on the attached
 * view. The order of calls is attachView, then setReminderTime, then detachView. detachView
 * disposes every pending request and drops the view, so a reply that arrives later is never
 * delivered. A disposed CompositeDisposable also disposes anything added to it afterwards. A new
 * request after detachView is therefore cancelled at once.
 */
package app.reminder

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.R
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReminderPresenterImpl(private val apiInterface: ApiInterface,
                            private val utility: AppUtility
) : ReminderPresenter {
    private val disposables = CompositeDisposable()
    private var view: ReminderView? = null
    override fun attachView(view: BaseView) {
        this.view = view as ReminderView
    }

    /**
     * setReminderAt is passed to postReminderTime as given, with no parsing or checking here.
     */
    fun setReminderTime(setReminderAt: String) {
        view?.showProgress()
        apiInterface.postReminderTime(setReminderAt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CommonResponse> {
                    override fun onSuccess(t: CommonResponse) {
                        view?.hideProgress()
                        // When result is null, only the progress indicator is hidden and the user
                        // sees no message.
                        t.result?.let {
                            // A result without a message is shown as the generic unknown-error
                            // string instead.
                            it.message?.let { message -> view?.showMessage(message) }
                                    ?: kotlin.run { view?.showErrorMessage(R.string.error_unknown) }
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

    override fun detachView() {
        // Disposing cancels any in-flight request, and clearing view keeps the presenter from
        // holding on to the screen.
        disposables.dispose()
        view = null
    }
}
