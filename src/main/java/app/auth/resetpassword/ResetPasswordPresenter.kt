/*
 * Declares the reset-password presenter type, adding nothing to BasePresenter.
 */
package app.auth.resetpassword

import app.injection.base.BasePresenter

interface ResetPasswordPresenter : BasePresenter
