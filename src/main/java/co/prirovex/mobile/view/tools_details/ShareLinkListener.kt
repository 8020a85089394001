package co.prirovex.mobile.view.tools_details

import f.b.b.c_2
import f.b.b.g_2
import o.a.a_2

class ShareLinkListener : c_2.e_2 {
    /**
     * Only a completed share is logged; the other callbacks are left empty.
     */
    override fun a(sharedChannel: String, sharedLink: String, branchError: g_2?) {
        a_2.a("Link shared")
    }

    override fun b() {

    }

    override fun a(channelName: String) {
    }

    override fun a() {

    }


}
