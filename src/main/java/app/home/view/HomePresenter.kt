/*
 * Declares the home screen presenter contract, adding nothing beyond BasePresenter.
 */
package app.home.view

import app.injection.base.BasePresenter

interface HomePresenter : BasePresenter {}
