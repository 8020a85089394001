/*
 * View contract that displays the text message returned after a survey is submitted.
 */
package app.survey

import app.injection.base.BaseView

interface SurveyView:BaseView {
fun showMessage(message:String)
}
