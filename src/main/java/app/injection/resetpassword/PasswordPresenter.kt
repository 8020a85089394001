/*
 * Marks the password presenter as a BasePresenter without adding any members.
 */
package app.injection.resetpassword

import app.injection.base.BasePresenter

interface PasswordPresenter : BasePresenter {


}
