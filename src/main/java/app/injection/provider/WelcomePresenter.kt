/*
 * Presenter contract for the welcome screen, adding nothing to BasePresenter.
 */
package app.injection.provider

import app.injection.base.BasePresenter

interface WelcomePresenter : BasePresenter {

}
