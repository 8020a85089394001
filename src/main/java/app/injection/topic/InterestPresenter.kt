/*
 * Marker type for the interest screen presenter; it adds nothing to BasePresenter.
 */
package app.injection.topic

import app.injection.base.BasePresenter

interface InterestPresenter : BasePresenter
