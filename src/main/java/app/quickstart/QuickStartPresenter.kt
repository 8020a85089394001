/*
 * Marker presenter for quick start that adds nothing to BasePresenter.
 */
package app.quickstart

import app.injection.base.BasePresenter

interface QuickStartPresenter : BasePresenter
