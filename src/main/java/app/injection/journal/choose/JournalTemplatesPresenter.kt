/*
 * Marker for the journal templates presenter, adding nothing beyond BasePresenter's contract.
 */
package app.injection.journal.choose

import app.injection.base.BasePresenter

interface JournalTemplatesPresenter : BasePresenter
