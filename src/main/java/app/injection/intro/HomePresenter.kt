/*
 * Marker type for the home screen presenter; it adds nothing to BasePresenter.
 */
package app.injection.intro

import app.injection.base.BasePresenter

interface HomePresenter : BasePresenter
