/*
 * Marker contract for the survey presenter, adding no members to BasePresenter.
 */
package app.survey

import app.injection.base.BasePresenter

interface SurveyPresenter:BasePresenter {
}
