/*
 * Marker presenter for the OTP flow that adds nothing to BasePresenter.
 */
package app.otp

import app.injection.base.BasePresenter

interface OtpPresenter : BasePresenter
