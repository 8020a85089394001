/*
 * Loads journal templates from the API on an IO thread and hands the response to the attached view
 * on the main thread, showing the loading indicator before the request and hiding it on success.
 * attachView must run before fetchJournalTemplates, otherwise view is null and every view call is
 * skipped. Each subscription goes into disposables.
 */
package app.injection.journal.choose

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.JournalTemplatesResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChooseJournalPresenter(
    private val apiService: ApiInterface,
    val utility: AppUtility
) : JournalTemplatesPresenter {

    var view: JournalTemplatesView? = null
    val disposables = CompositeDisposable()

    fun fetchJournalTemplates() {
        view?.showLoading()
        apiService.getJournals()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<JournalTemplatesResponse> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the handle lets clear() or dispose() on disposables cancel the
                    // request, so no callback reaches a view that has gone away.
                    disposables.add(d)
                }

                override fun onSuccess(t: JournalTemplatesResponse) {
                    view?.hideLoading()
                    view?.showTemplates(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException if the given view does not implement
        // JournalTemplatesView.
        this.view = view as JournalTemplatesView
    }
}
