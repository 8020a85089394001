/*
 * Presenter contract for the meditation list that adds nothing to BasePresenter.
 */
package app.community.meditations.inject

import app.injection.base.BasePresenter

interface MeditationListPresenter : BasePresenter
