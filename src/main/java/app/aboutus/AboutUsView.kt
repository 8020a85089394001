/*
 * View contract for the about-us screen, adding nothing to BaseView.
 */
package app.aboutus

import app.injection.base.BaseView

interface AboutUsView : BaseView {

}
