package co.prirovex.mobile.view.player

import f.b.b.c_2
import f.b.b.g_2

import o.a.a_2

class ShareLinkCallback : c_2.e_2 {
    override fun a() {}
    override fun b() {}
    override fun a(code: String?) {}
    /**
     * Only a successful share is logged; the other callback methods are left empty.
     */
    override fun a(msg: String?, shareText: String?, link: g_2?) {
        a_2.a("Link shared")
    }
}
