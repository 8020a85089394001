/*
 * Screen contract for the reminder screen, adding a way to show the server's text message.
 */
package app.reminder

import app.injection.base.BaseView

interface ReminderView : BaseView {
    fun showMessage(message: String)
}
