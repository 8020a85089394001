/*
 * Meditation-details presenter contract that adds nothing to BasePresenter.
 */
package app.injection.home.meditationdetails

import app.injection.base.BasePresenter

interface MeditationContract: BasePresenter {
}
