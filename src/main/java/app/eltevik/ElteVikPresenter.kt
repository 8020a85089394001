/*
 * Declares the presenter contract for ElteVik submissions, adding no members to BasePresenter.
 */
package app.eltevik

import app.injection.base.BasePresenter

interface ElteVikPresenter:BasePresenter {
}
