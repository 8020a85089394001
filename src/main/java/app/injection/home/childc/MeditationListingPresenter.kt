package app.injection.home.childc

import app.injection.base.BaseView
import app.util.AppUtility
import app.util.handleError
import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.model.MeditationResponse
import f.e.v
import f.e.y.a_2
import f.e.y.b_2

/**
 * Loads categories or meditations for one attached view and keeps each subscription so detachView
 * can dispose it.
 */
class MeditationListingPresenter(private val apiInterface: ApiInterface, val utility: AppUtility) :
        CategoryPresenter {
    val disposables: a_2
    var view: MeditationListingView? = null

    // A blank id loads the categories, any other id loads the meditations of that category
    fun loadMeditations(id: String) {
        view?.showLoading()
        apiInterface.getMeditationList(id)
                .b(f.e.f0.b_2.b())
                .a(f.e.x.b.a_2.a())
                .a(object : v<MeditationResponse> {
                    override fun onSuccess(t: MeditationResponse) {
                        view?.hideLoading()
                        // Blank includes whitespace-only ids, so "  " also loads categories.
                        if (id.isBlank()) {
                            // Results after detachView are dropped because view is then null.
                            view?.showCategories(t)
                        } else {
                            view?.showMeditationList(t)

                        }
                    }

                    override fun onSubscribe(d: b_2) {
                        // Kept so detachView can dispose the request if the view goes away first.
                        disposables.b(d)
                    }

                    override fun onError(e: Throwable) {
                        // view may already be null here; handleError receives it as is.
                        e.handleError(view, utility)

                    }

                })
    }

    override fun attachView(view: BaseView) {
        // Throws ClassCastException if the view is not a MeditationListingView.
        this.view = view as MeditationListingView
    }

    override fun detachView() {
        // Cleared before disposing so no callback can reach the old view.
        view = null
        disposables.dispose()
    }

    init {
        disposables = a_2()
    }
}
