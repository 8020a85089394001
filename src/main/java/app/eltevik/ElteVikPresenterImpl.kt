/*
 * Sends a rating, a comment, a program id and a survey id to the server through one of two API
 * calls, and passes the reply to an attached ElteVikView. attachView has to run first: until then
 * view is null, every view call is skipped, and the request still goes out. Each request runs on
 * the io scheduler and answers on the Android main thread, and its Disposable is kept in
 * disposables.
 */
package app.eltevik

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.ElteVikSubmitResponseData

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ElteVikPresenterImpl(private val apiService: ApiInterface,
                             val utility: AppUtility
):ElteVikPresenter{


    /**
     * Set only by attachView. Each callback reads it when it fires, so a view attached later still
     * receives the results of earlier requests.
     */
    var view: ElteVikView? = null
    val disposables = CompositeDisposable()


    /**
     * Same flow as submitMeditationElteVik but a different endpoint; keep both in step.
     */
    fun submitElteVik(programId:String, rating:Int,comment:String,surveyId:String){
        view?.showLoading()
        // The network work runs on Schedulers.io(). observeOn moves onSuccess and onError to the
        // main thread, where the view can touch widgets.
        apiService.createElteVik( programId, rating,comment,surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ElteVikSubmitResponseData> {
                    override fun onSuccess(t: ElteVikSubmitResponseData) {
                        view?.hideLoading()
                        // Loading is hidden before the result is shown. On failure, handleError
                        // takes over the view instead.
                        view?.showElteVikResult(t)

                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables?.add(d)
                    }

                })
    }


    /**
     * Meditation variant; only the API call differs from submitElteVik.
     */
    fun submitMeditationElteVik(programId:String, rating:Int,comment:String,surveyId:String){
        view?.showLoading()
        apiService.createElteVikMeditation( programId, rating,comment,surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ElteVikSubmitResponseData> {
                    override fun onSuccess(t: ElteVikSubmitResponseData) {
                        view?.hideLoading()
                        view?.showElteVikResult(t)

                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables?.add(d)
                    }

                })
    }

    /**
     * The cast stores the same object, so the caller keeps owning the view.
     */
    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the attached view is not an ElteVikView.
        this.view = view as ElteVikView

    }

}
