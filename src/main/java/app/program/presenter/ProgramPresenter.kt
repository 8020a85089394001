/*
 * Forwards three program API calls to the attached ProgramView. Each call runs as an RxJava
 * Single, subscribed on the io scheduler and observed on the Android main thread. Every
 * subscription's Disposable goes into one CompositeDisposable, which detachView disposes, so
 * responses that are still pending are dropped. Errors go to handleError along with the current
 * view and utility. attachView has to come first; until then view is null and progress and results
 * reach no screen.
 */
package app.program.presenter

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.ProgramId
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.ProgramProgressResponse

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProgramPresenter(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : ProgramContract {

    private var view: ProgramView? = null
    private val disposables = CompositeDisposable()

    /**
     * Throws ClassCastException if the given BaseView does not implement ProgramView.
     */
    override fun attachView(view: BaseView) {
        this.view = view as ProgramView
    }

    override fun detachView() {
        this.view = null
        // A disposed CompositeDisposable disposes anything added to it later, so calls made on
        // this instance after detaching are cancelled as soon as they subscribe, even after a new
        // attachView.
        disposables.dispose()
    }

    /**
     * Shows progress before the request and hides it on success; on error the outcome is left to
     * handleError.
     */
    fun loadProgramDetails(programId: String) {
        view?.showProgress()
        apiInterface.getCategoryProgramDetails(programId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProgramProgressResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }

                override fun onSuccess(response: ProgramProgressResponse) {
                    view?.hideProgress()
                    // If result is null, progress is still hidden but showProgramProgress is not
                    // called.
                    response.result?.let { view?.showProgramProgress(it) }
                }
            })
    }

    fun loadInterestData(programId: String) {
        view?.showProgress()
        apiInterface.getInterestData(programId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<InterestResponseHome> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }

                override fun onSuccess(response: InterestResponseHome) {
                    view?.hideProgress()
                    view?.showInterestData(response)
                }
            })
    }

    /**
     * Does not show progress itself; on success it hides progress and passes the whole
     * CommonResponse to the view.
     */
    fun startQuickStartProgram(programId: ProgramId) {
        apiInterface.updateQuickStartProgram(programId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSuccess(commonResponse: CommonResponse) {
                    view?.hideProgress()
                    view?.showQuickStartResult(commonResponse)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }
}
