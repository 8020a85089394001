/*
 * Presenter contract for the tools screen that adds nothing to BasePresenter.
 */
package app.injection.home.childe

import app.injection.base.BasePresenter

interface ToolsPresenter: BasePresenter {
}
