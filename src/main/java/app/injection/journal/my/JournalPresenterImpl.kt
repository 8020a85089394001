/*
 * Runs the journal list and delete requests through apiInterface on the io scheduler and delivers
 * their results to the attached JournalView on the Android main thread. Each request shows loading
 * first. On success it hides loading and hands the whole response to the view, and on failure it
 * passes the error to handleError. attachView must run before any request, or every view call is
 * skipped because view is still null.
 */
package app.injection.journal.my

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MyJournalsResponse
import co.prirovex.mobile.data.model.CommonResponse

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class JournalPresenterImpl(private val apiInterface: ApiInterface, val utility: AppUtility) : JournalPresenter {
    /**
     * Stays null until attachView runs, and every callback reaches it through ?., so results that
     * arrive with no view attached are dropped.
     */
    var view: JournalView? = null
        private set
    /**
     * Each request adds its subscription here from onSubscribe, as soon as the request starts.
     */
    val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the BaseView passed in does not also implement
        // JournalView.
        this.view = view as JournalView
    }

    /**
     * Deletes the journal with this id and passes the server's CommonResponse to onJournalDeleted.
     */
    fun deleteJournal(id: String) {
        view?.showLoading()
        // subscribeOn runs the network call on the io scheduler, and observeOn brings the
        // callbacks back to the main thread so they can touch the view.
        apiInterface.deleteJournal(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(response: CommonResponse) {
                    view?.hideLoading()
                    view?.onJournalDeleted(response)
                }

                override fun onError(e: Throwable) {
                    // The failure goes to handleError together with the current view, which may be
                    // null, and utility.
                    handleError(e, view, utility)
                }

            })
    }

    /**
     * Fetches the journals through getMyJournals and passes the unmodified MyJournalsResponse to
     * onJournalsLoaded.
     */
    fun loadJournals() {
        view?.showLoading()
        apiInterface.getMyJournals()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MyJournalsResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(response: MyJournalsResponse) {
                    view?.hideLoading()
                    view?.onJournalsLoaded(response)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

            })
    }
}
