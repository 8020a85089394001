package app.injection.base

/**
 * Contract every presenter gives its view: attachView hands it the view, detachView (nothing to do
 * unless the presenter overrides it) lets it go.
 */
interface BasePresenter {

    fun attachView(view: BaseView)

    fun detachView() {}
}
