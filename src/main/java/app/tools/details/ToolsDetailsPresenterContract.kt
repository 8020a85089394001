/*
 * Names the tool-details presenter type, adding nothing to BasePresenter.
 */
package app.tools.details

import app.injection.base.BasePresenter

interface ToolsDetailsPresenterContract:BasePresenter {
}
