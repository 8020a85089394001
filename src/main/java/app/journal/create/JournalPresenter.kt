/*
 * Presenter contract for journal creation, adding nothing beyond BasePresenter.
 */
package app.journal.create

import app.injection.base.BasePresenter

interface JournalPresenter : BasePresenter
