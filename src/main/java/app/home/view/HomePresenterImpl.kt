/*
 * Fetches home screen data from ApiInterface and hands each result to an attached HomeView. Every
 * load method follows the same path: show progress, run the request on the io scheduler, switch to
 * the main thread, then on success hide progress and pass the response to one HomeView method, or
 * on error pass the throwable, view and utility to handleError. Each subscription's Disposable is
 * collected in disposables. attachView should run first, because until then the view is null, so
 * the safe calls skip every view update while the request still runs.
 */
package app.home.view

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MeditationInterestList
import co.prirovex.mobile.data.model.HomeInterestResponse
import co.prirovex.mobile.data.model.HomeQuickStartResponse
import co.prirovex.mobile.data.model.HomeScreenDataModel
import co.prirovex.mobile.data.model.InterestResponseHome
import co.prirovex.mobile.data.model.ProgramProgressResponse
import co.prirovex.mobile.data.model.ProgramProgressResult
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomePresenterImpl(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) : HomePresenter {

    /**
     * Collects the Disposable of each request as it subscribes, so in-flight requests can be
     * disposed of together.
     */
    val disposables = CompositeDisposable()
    /**
     * Null until attachView runs; the private setter means only attachView assigns it.
     */
    var view: HomeView? = null
        private set

    /**
     * Fetches interests for one program. The result goes to showInterests, the same target as
     * loadInterestData, which calls a different endpoint.
     */
    fun loadInterestMeditationData(programId: String) {
        view?.showProgress()
        apiInterface.getInterestMeditationData(programId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<InterestResponseHome> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(value: InterestResponseHome) {
                    view?.hideProgress()
                    view?.showInterests(value)
                }

                override fun onError(e: Throwable) {
                    // The view is passed as it is at completion time, which is null if no view was
                    // attached.
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * Loads the meditation interest list and delivers it to showMeditationInterests.
     */
    fun loadInterestMeditations() {
        view?.showProgress()
        apiInterface.getInterestMeditations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MeditationInterestList> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(value: MeditationInterestList) {
                    view?.hideProgress()
                    view?.showMeditationInterests(value)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }


    /**
     * Loads home interest programs and delivers them to showHomeInterests.
     */
    fun loadInterestPrograms() {
        view?.showProgress()
        apiInterface.getInterstPrograms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<HomeInterestResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(t: HomeInterestResponse) {
                    view?.hideProgress()
                    view?.showHomeInterests(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * Loads quick-start programs and delivers them to showQuickStart.
     */
    fun loadQuickStartPrograms() {
        view?.showProgress()
        apiInterface.getQuickStartPrograms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<HomeQuickStartResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(t: HomeQuickStartResponse) {
                    view?.hideProgress()
                    view?.showQuickStart(t)
                }

                override fun onError(error: Throwable) {
                    handleError(error, view, utility)
                }
            })
    }


    /**
     * Loads progress details for a program; programId and reqType go to the API unchanged.
     */
    fun loadCategoryProgramDetails(programId: String, reqType: String) {
        view?.showProgress()
        apiInterface.getCategoryProgramDetails(programId, reqType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ProgramProgressResponse> {
                override fun onError(error: Throwable) {
                    handleError(error, view, utility)
                }

                override fun onSuccess(t: ProgramProgressResponse) {
                    view?.hideProgress()
                    // When result is null, progress is hidden but nothing is shown, so the view
                    // gets no new content.
                    t.result?.let { view?.showProgramProgress(it) }
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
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

                override fun onSuccess(value: InterestResponseHome) {
                    view?.hideProgress()
                    view?.showInterests(value)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * Requests the home screen model through setHomeScreenData and delivers it to showHomeScreen.
     */
    fun loadHomeScreenData() {
        view?.showProgress()
        apiInterface.setHomeScreenData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<HomeScreenDataModel> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(value: HomeScreenDataModel) {
                    view?.hideProgress()
                    view?.showHomeScreen(value)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }

    /**
     * The cast throws ClassCastException if the view is not a HomeView, so only HomeView
     * implementations may be attached. Requests already in flight use the new view when they
     * complete, because the callbacks read the property at that moment.
     */
    override fun attachView(view: BaseView) {
        this.view = view as HomeView
    }
}
