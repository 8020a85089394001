/*
 * Loads the country code list for an attached CountryCodeView. loadCountryCodes shows loading,
 * fetches on the io scheduler and delivers the response or error on the main thread. The
 * subscription is kept so detachView can cancel it.
 */
package app.countrycode

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.CountryCodeResponseModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CountryCodePresenterImpl(private val apiInterface: ApiInterface,
private val utility: AppUtility) : CountryCodePresenter {
    /**
     * Null outside the span from attachView to detachView; the safe calls then make callbacks do
     * nothing.
     */
    private var view: CountryCodeView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // The cast throws ClassCastException for any view not implementing CountryCodeView.
        this.view = view as CountryCodeView
    }

    override fun detachView() {
        // clear is used rather than dispose, so the presenter can load again after a later
        // attachView.
        disposables.clear()
        view = null
    }

    fun loadCountryCodes() {
        view?.showLoading()
        apiInterface.getCountryCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<CountryCodeResponseModel> {
                    override fun onSuccess(response: CountryCodeResponseModel) {
                        view?.hideLoading()
                        // The whole response goes to the view, which extracts and shows the codes.
                        view?.showCountryCodes(response)
                    }

                    override fun onError(throwable: Throwable) {
                        throwable.handleError(view, utility)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        // Collected here so detachView can cancel a request still running.
                        disposables.add(disposable)
                    }
                })
    }

}
