/*
 * Declares the badges presenter as a BasePresenter with no members of its own.
 */
package app.badge

import app.injection.base.BasePresenter

interface BadgesPresenter : BasePresenter
