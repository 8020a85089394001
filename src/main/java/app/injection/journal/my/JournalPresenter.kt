/*
 * Declares the journal presenter contract, adding nothing to BasePresenter.
 */
package app.injection.journal.my

import app.injection.base.BasePresenter

interface JournalPresenter : BasePresenter
