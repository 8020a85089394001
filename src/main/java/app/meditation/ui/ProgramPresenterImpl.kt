/*
 * Presenter that fetches a meditation's details, or a program's day list and progress, from
 * ApiInterface and sends favourite toggles, passing each result to the attached ProgramView. Each
 * request subscribes on the io scheduler and is observed on the Android main thread. The
 * Disposable of every subscription goes into one shared CompositeDisposable, so detach can cancel
 * all pending requests together. The view is nullable: a call made before attach still runs its
 * request, but every view call is skipped through the safe call. Both favourite overloads and
 * their two aliases lead into sendFavourite.
 */
package app.meditation.ui

import app.program.presenter.ProgramView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.MeditationResult
import co.prirovex.mobile.data.model.ProgramProgressResponse

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Player presenter: loads the meditation or program day the player shows and marks it as a
 * favourite, answering the attached ProgramView on the main thread.
 */
class ProgramPresenterImpl(
    private val apiInterface: ApiInterface,
    val utility: AppUtility
) {

    /**
     * Read again in each callback rather than captured, so callbacks use the view attached at
     * delivery time.
     */
    private var view: ProgramView? = null
    /**
     * Holds the Disposable of every request started in this presenter, added in onSubscribe.
     */
    private val disposables = CompositeDisposable()

    fun attach(view: ProgramView) {
        this.view = view
    }

    /**
     * Pending requests are cleared (not disposed for good), so the presenter can be attached again.
     */
    fun detach() {
        this.view = null
        disposables.clear()
    }

    fun loadMeditation(meditationId: String) {
        // The loader is hidden only in onSuccess; the error path passes the view to handleError
        // instead.
        view?.showProgress()
        apiInterface.getMeditationDetails(meditationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MeditationResult> {
                override fun onSubscribe(d: Disposable) {
                    // Registering here lets detach cancel this request before it answers.
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }

                override fun onSuccess(response: MeditationResult) {
                    view?.hideProgress()
                    // A response with a null result hides the loader but tells the view nothing
                    // else.
                    response.result?.let { view?.onMeditationLoaded(it) }
                }
            })
    }

    fun loadProgram(programId: String) {
        view?.showProgress()
        // Runs the same fetch as loadProgramProgress; only this entry point shows the loader
        // first.
        loadProgramDetails(programId)
    }

    /**
     * Reloads the day list and progress of the program without showing the loader; the caller shows
     * its own.
     */
    fun loadProgramProgress(programId: String) {
        loadProgramDetails(programId)
    }

    private fun loadProgramDetails(programId: String) {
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
                    response.result?.let { view?.showProgramProgress(it) }
                }
            })
    }

    fun addAsFavourite(request: AddAsFavouriteMeditationRequest) {
        // The request's own markAsFavorite flag is passed on, so the view learns which way the
        // toggle was asked to go.
        sendFavourite(apiInterface.addAsFavourite(request), request.markAsFavorite)
    }

    fun addAsFavourite(request: AddAsFavouriteProgramRequest) {
        sendFavourite(apiInterface.addAsFavourite(request), request.markAsFavorite)
    }

    /**
     * Picks the meditation overload of addAsFavourite by argument type.
     */
    fun addMeditationToFavourites(request: AddAsFavouriteMeditationRequest) {
        addAsFavourite(request)
    }

    fun addProgramToFavourites(request: AddAsFavouriteProgramRequest) {
        addAsFavourite(request)
    }

    private fun sendFavourite(call: Single<CommonResponse>, markAsFavorite: Boolean) {
        view?.showProgress()
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CommonResponse> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    e.handleError(view, utility)
                }

                override fun onSuccess(response: CommonResponse) {
                    view?.hideProgress()
                    // The flag given here is the one sent, not one read back from the response.
                    view?.onFavoriteToggled(response, markAsFavorite)
                }
            })
    }
}
