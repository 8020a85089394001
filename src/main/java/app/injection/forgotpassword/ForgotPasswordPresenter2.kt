/*
 * Adds nothing to BasePresenter; ForgotPasswordPresenter is the type that implements it.
 */
package app.injection.forgotpassword

import app.injection.base.BasePresenter

interface ForgotPasswordPresenter2: BasePresenter
