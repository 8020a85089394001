/*
 * Sends journal create and update requests to the API on an IO thread and hands the results to an
 * attached JournalView on the main thread. attachView sets the view that sees loading and saved
 * results. detachView cancels any request still pending and drops the view, so no callback touches
 * a departed screen.
 */
package app.journal.create

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.CreateJournalRequest
import co.prirovex.mobile.data.model.CommonResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CreateJournalPresenter(
    private val api: ApiInterface,
    private val utility: AppUtility
) : JournalPresenter {

    /**
     * Null until attachView and after detachView; every callback uses safe calls, so results that
     * arrive with no view attached are simply not shown.
     */
    private var view: JournalView? = null
    /**
     * Holds every request subscription; detachView clears it when the screen goes away.
     */
    private val disposables = CompositeDisposable()

    /**
     * Works like createJournal but targets the existing journal with the given id; both report
     * success through onJournalSaved.
     */
    fun updateJournal(id: String, createJournalRequest: CreateJournalRequest) {
        view?.showLoading()
        api.updateJournal(id, createJournalRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<CommonResponse> {
            override fun onError(e: Throwable) {
                handleError(e, view, utility)
            }

            // Registering each subscription is what lets detachView cancel a request still in
            // flight.
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onSuccess(t: CommonResponse) {
                view?.hideLoading()
                view?.onJournalSaved(t)
            }

        })

    }

    fun createJournal(createJournalRequest: CreateJournalRequest) {
        view?.showLoading()
        api.createJournal(createJournalRequest).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<CommonResponse> {
            override fun onError(e: Throwable) {
                handleError(e, view, utility)
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onSuccess(t: CommonResponse) {
                view?.hideLoading()
                view?.onJournalSaved(t)
            }

        })

    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the given BaseView is not a JournalView.
        this.view = view as JournalView
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }
}
