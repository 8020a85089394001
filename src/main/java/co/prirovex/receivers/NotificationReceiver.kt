/*
 * Shows a notification built from the title, description and id extras of an incoming intent. It
 * then drops the matching entry from the snoozed-notification JSON kept in MySharedPref and asks
 * the server to mark the notification as read. onReceive injects the dependencies first, so
 * apiInterface and mySharedPref are set before any use. It stores the id in notificationId, which
 * the inner AsyncTask reads when it builds the NotificationDeleteRequest.
 */
package co.prirovex.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.text.TextUtils

import app.util.NotificationHelper

import dagger.android.AndroidInjection

import co.prirovex.mobile.data.ApiInterface
import co.prirovex.mobile.data.MySharedPref
import co.prirovex.mobile.data.NotificationDeleteRequest
import co.prirovex.mobile.data.model.NotificationMarkedResponse

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import org.json.JSONArray
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationReceiver : BroadcastReceiver() {

    @Inject
    lateinit var apiInterface: ApiInterface

    @Inject
    lateinit var mySharedPref: MySharedPref

    /**
     * The task reads this field when it runs, so onReceive sets it before calling execute().
     */
    var notificationId = ""

    override fun onReceive(context: Context, intent: Intent) {
        // This must run before mySharedPref or apiInterface is touched, because both are lateinit
        // and would throw if read before injection.
        AndroidInjection.inject(this, context)
        val notificationHelper = NotificationHelper(context)
        // A missing title or description extra becomes an empty string.
        val nTitle = if (intent.hasExtra("title")) intent.getStringExtra("title") else ""
        val nBody = if (intent.hasExtra("description")) intent.getStringExtra("description") else ""
        var id = ""
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id")!!
            notificationId = id
            "True $id"
        }
        notificationHelper.showNotification(nTitle!!, nBody!!)

        if (!TextUtils.isEmpty(id)) {
            // Remove this notification from the stored snoozed list
            mySharedPref.snoozeNotification?.takeIf { it.isNotBlank() }?.let {
                // Each stored entry is an object with an id field. For example, with entries for
                // ids a, b and c and an incoming id of b, index 1 is removed, the shorter array is
                // written back and the loop stops. The break means only the first match is
                // removed, and it also keeps the loop from reading past the end of the shortened
                // array.
                val jsonArray = JSONArray(mySharedPref.snoozeNotification)
                val len = jsonArray.length()
                for (i in 0 until len) {
                    if (!TextUtils.isEmpty(jsonArray.getJSONObject(i).getString("id"))) {
                        if (jsonArray.getJSONObject(i).getString("id") == id) {
                            jsonArray.remove(i)
                            mySharedPref.snoozeNotification = jsonArray?.toString()
                            break
                        }
                    }
                }
            }
        }
        // The task runs whether or not an id extra was present.
        NotificationMarkAsReadTask().execute()

    }




    inner class NotificationMarkAsReadTask : AsyncTask<Void, Void, Void>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * This only starts the request. subscribe returns at once, the call runs on the io
         * scheduler and its result is delivered on the main thread, so doInBackground returns
         * before the response arrives.
         */
        override fun doInBackground(vararg params: Void?): Void? {
            val disposables = CompositeDisposable()
            apiInterface.markAsReadNotification(NotificationDeleteRequest(notificationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<NotificationMarkedResponse> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // The response content is not examined; success and error both only dispose
                    // the subscription.
                    override fun onSuccess(t: NotificationMarkedResponse) {
                        disposables.dispose()
                    }

                    override fun onError(e: Throwable) {
                        disposables.dispose()
                    }
                })

            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
        }
    }


}
