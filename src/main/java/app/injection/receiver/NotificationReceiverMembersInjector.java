/*
 * Static helpers write an ApiInterface and a MySharedPref into a NotificationReceiver. The
 * receiver's fields are set from another package, so they must be public.
 */
package app.injection.receiver;

import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.receivers.NotificationReceiver;

public final class NotificationReceiverMembersInjector {

  public static void injectApi(NotificationReceiver instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }

  public static void injectPreferences(NotificationReceiver instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;
  }
}
