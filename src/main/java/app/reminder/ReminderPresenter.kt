/*
 * Presenter contract for setting a reminder that adds nothing to BasePresenter.
 */
package app.reminder

import app.injection.base.BasePresenter

interface ReminderPresenter : BasePresenter
