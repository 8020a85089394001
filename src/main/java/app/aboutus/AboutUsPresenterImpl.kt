package app.aboutus

import app.util.AppUtility
import co.prirovex.mobile.data.ApiInterface
import io.reactivex.disposables.CompositeDisposable
import app.injection.base.BaseView

/**
 * Neither constructor argument is stored, so the presenter makes no network calls.
 */
class AboutUsPresenterImpl(apiInterface: ApiInterface, utility: AppUtility) :
    AboutUsPresenter {
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseView) {
        // the view is not kept; only its type is checked
        view as AboutUsView
    }

    override fun detachView() {
        // A disposed CompositeDisposable disposes anything added later, so this presenter cannot
        // be reattached after detach.
        disposables.dispose()
    }

}
