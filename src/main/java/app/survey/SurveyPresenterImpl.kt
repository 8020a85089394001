/*
 * Sends a survey rating and comment to the server and shows the returned message on an attached
 * SurveyView. attachView must come before submitSurvey for loading and results to reach the
 * screen. detachView clears the view and disposes every pending request.
 */
package app.survey

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CommonResponse

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SurveyPresenterImpl(private val apiService: ApiInterface,
                                          val utility: AppUtility
                                           ):SurveyPresenter{
    var view: SurveyView? = null
    val disposables = CompositeDisposable()

    fun submitSurvey(programId:String,rating:Int,comment:String,surveyId:String){
        view?.showLoading()
        apiService.createSurvey( programId, rating,comment,surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CommonResponse> {
                    override fun onSuccess(t: CommonResponse) {
                        view?.hideLoading()

                            // A message appears only when both result and message are non-null.
                            // Otherwise success just hides loading.
                            t.result?.message?.let {
                                view?.showMessage(it)
                            }


                    }

                    override fun onError(e: Throwable) {
                        handleError(e, view, utility)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables?.add(d)
                    }

                })
    }

    override fun attachView(view: BaseView) {
        this.view = view as SurveyView

    }

    override fun detachView() {
        view = null
        // Disposal is final: submissions made after detaching are cancelled as soon as they
        // subscribe.
        disposables?.dispose()

    }



}
