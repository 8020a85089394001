/*
 * Requests the program list from the API on a background thread and delivers it to the attached
 * view on the main thread. attachView has to run before loadProgramList, since each view call is
 * null-safe and is silently skipped while no view is set. Subscriptions accumulate in disposables.
 */
package app.community.programs.inject

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.ProgramListResponse
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProgramListPresenterImpl(private val apiInterface: ApiInterface,
                               private val utility: AppUtility
) : ProgramListPresenter {
    private val disposables = CompositeDisposable()
    private var view: ProgramListView? = null
    override fun attachView(view: BaseView) {
        // Passing any view that is not a ProgramListView makes this cast throw.
        this.view = view as ProgramListView
    }

    fun loadProgramList() {
        view?.showProgress()
        apiInterface.getProgramList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ProgramListResponse> {
                    override fun onSuccess(t: ProgramListResponse) {
                        // The progress indicator is hidden before the list is handed over.
                        view?.hideProgress()
                        view?.showProgramList(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onError(e: Throwable) {
                        // Errors are passed to handleError along with the possibly null view.
                        handleError(e, view, utility)
                    }
                })
    }

}
