/*
 * Sends favourite-list requests to the API and passes the results to an attached FavouritesView.
 * Each call shows progress, runs the request on the IO scheduler and delivers the result on the
 * main thread. Successes hide progress and hand the response to the view, while errors go to
 * handleError. attachView must come before any call, or results go nowhere; detachView drops the
 * view and cancels work still in flight.
 */
package app.favorite.inject

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.AddAsFavouriteMeditationRequest
import co.prirovex.mobile.data.model.AddAsFavouriteProgramRequest
import co.prirovex.mobile.data.model.AddAsFavouriteToolsRequest
import co.prirovex.mobile.data.model.CommonResponse
import co.prirovex.mobile.data.model.FavouriteResponse
import co.prirovex.mobile.data.model.UpdateFavouriteListRequest
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FavouritePresenter constructor(
    private val apiInterface: ApiInterface,
    private val utility: AppUtility
): FavouritesBaseView {

    /**
     * Nullable so that callbacks arriving after detachView are ignored through the safe calls.
     */
    private var view: FavouritesView? = null
    /**
     * Holds every subscription so detachView can cancel them together. After dispose, a
     * CompositeDisposable disposes anything added later at once, so calls made after detachView
     * are cancelled as soon as they subscribe.
     */
    private val disposables = CompositeDisposable()

    fun updateFavouriteList(request: UpdateFavouriteListRequest){
        view?.showProgress()
        apiInterface.updateFavouriteList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<CommonResponse>{
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.showResponseMessage(t)
                }

                override fun onError(e: Throwable) {
                    // handleError gets the view even when it is null, so it must cope with a
                    // detached view; progress is not hidden here.
                    handleError(e, view, utility)
                }
            })
    }

    fun loadFavouriteList(){
        view?.showProgress()
        apiInterface.getFavouriteList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:SingleObserver<FavouriteResponse>{
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(t: FavouriteResponse) {
                    view?.hideProgress()
                    view?.showFavourites(t)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }
            })
    }
    fun addMeditationToFavourites(addAsFavouriteRequest: AddAsFavouriteMeditationRequest){
        view?.showProgress()
        apiInterface.addAsFavourite(addAsFavouriteRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<CommonResponse>{
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    // All three add calls report through showDeleteSuccess and pass the request's
                    // markAsFavorite flag, so the view can tell an add from a removal.
                    view?.showDeleteSuccess(t, addAsFavouriteRequest.markAsFavorite)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e,view, utility)
                }

            })
    }
    fun addProgramToFavourites(addAsFavouriteRequest: AddAsFavouriteProgramRequest){
        view?.showProgress()
        apiInterface.addAsFavourite(addAsFavouriteRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<CommonResponse>{

                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.showDeleteSuccess(t, addAsFavouriteRequest.markAsFavorite)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e, view, utility)
                }

            })
    }
    fun addToolsToFavourites(addAsFavouriteRequest: AddAsFavouriteToolsRequest){
        view?.showProgress()
        apiInterface.addAsFavourite(addAsFavouriteRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<CommonResponse>{
                override fun onSuccess(t: CommonResponse) {
                    view?.hideProgress()
                    view?.showDeleteSuccess(t, addAsFavouriteRequest.markAsFavorite)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    handleError(e,view, utility)
                }
            })
    }
    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException when the view is not a FavouritesView.
        this.view = view as FavouritesView
    }

    override fun detachView() {
        this.view = null
        // After this the presenter cannot be reused: new requests are cancelled on subscribe
        // because the composite stays disposed.
        disposables.dispose()
    }
}
