/*
 * Presenter contract for SosPresenter that adds nothing beyond BasePresenter.
 */
package app.injection.home

import app.injection.base.BasePresenter

interface SosView : BasePresenter
