/*
 * Marker presenter type for the auth screen, adding nothing to BasePresenter.
 */
package app.injection.decoration

import app.injection.base.BasePresenter

interface AuthPresenter : BasePresenter
