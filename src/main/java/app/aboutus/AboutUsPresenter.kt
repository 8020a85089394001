/*
 * Presenter contract for the about-us screen, adding nothing to BasePresenter.
 */
package app.aboutus

import app.injection.base.BasePresenter

interface AboutUsPresenter : BasePresenter
