/*
 * Marks the email OTP presenter as a BasePresenter without adding any members.
 */
package app.email

import app.injection.base.BasePresenter

interface EmailOtpPresenter:BasePresenter {
}
