/*
 * Declares the invite presenter as a BasePresenter with no members of its own.
 */
package app.injection.invite

import app.injection.base.BasePresenter

interface InviteFriendsPresenter : BasePresenter
