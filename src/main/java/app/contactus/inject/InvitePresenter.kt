/*
 * Declares the invite presenter type, adding nothing to BasePresenter.
 */
package app.contactus.inject

import app.injection.base.BasePresenter

interface InvitePresenter : BasePresenter
