/*
 * Reports network reachability as an InternetConnectionEvent on the default EventBus whenever a
 * broadcast arrives. onReceive calls isConnected, which asks getNetworkType to classify the active
 * network from ConnectivityManager as WIFI (1), MOBILE (2) or NONE (0).
 */
package co.prirovex.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import co.prirovex.mobile.data.event.InternetConnectionEvent

import org.greenrobot.eventbus.EventBus

class InternetBroadCastReceivers : BroadcastReceiver() {
    var NONE = 0
    var WIFI = 1
    var MOBILE = 2

    /**
     * Returns WIFI or MOBILE directly from inside the apply block when the active network matches.
     * Any other network type, or no active network at all, falls through to NONE.
     */
    fun getNetworkType(context: Context): Int {
        var result = NONE
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetworkInfo?.apply {
            if (type == ConnectivityManager.TYPE_WIFI) {
                return WIFI
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return MOBILE
            }
        }
        return result
    }

    fun isConnected(context: Context): Boolean {
        val type = getNetworkType(context)
        // Any network type other than Wi-Fi or mobile counts as not connected.
        return type == WIFI || type == MOBILE
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            // Posts a connectivity event through EventBus.getDefault() on every broadcast; nothing is posted
            // when the context is null.
            EventBus.getDefault().post(InternetConnectionEvent(isConnected(context)))
        }
    }
}
