package app.injection.background

import app.injection.base.BasePresenter

/**
 * Presenter contract for the scene list, implemented by [ScenePresenter].
 */
@Suppress("EmptyClassBlock")
interface SceneListContract : BasePresenter {
}
