/*
 * Marker interface tying the profile presenter to the shared BasePresenter contract.
 */
package app.injection.updatephone

import app.injection.base.BasePresenter

interface ProfilePresenter : BasePresenter
