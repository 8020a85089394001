package co.prirovex.mobile.view.home

import c.r.a.s
import c.r.a.t

/**
 * Stateless listener whose callback does nothing.
 */
object NoOpTransitionListener : s.p1 {
    override fun a(transition: t) {

    }

}
