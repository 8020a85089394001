package app.injection.userfeedback

import app.injection.base.BasePresenter

/**
 * Adds nothing to BasePresenter; FeedBackPresenter implements it.
 */
interface FeedbackPresenter : BasePresenter
