/*
 * Marker presenter type for the how-to-use SOS screen, adding nothing to BasePresenter.
 */
package app.injection.howtouse

import app.injection.base.BasePresenter

interface HowToUseSOSPresenter : BasePresenter
