/*
 * Adds nothing to BasePresenter; ProfilePresenter implements it for profile updates.
 */
package app.injection.updateprofile

import app.injection.base.BasePresenter

interface ProfileUpdatePresenter : BasePresenter
