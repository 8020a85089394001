/*
 * Presenter marker type that adds nothing beyond BasePresenter itself.
 */
package app.injection.home.childa

import app.injection.base.BasePresenter

interface LastActivityBaseView : BasePresenter
