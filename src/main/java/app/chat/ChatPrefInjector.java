/*
 * Stores the given MySharedPref in a ChatActivity's public mySharedPref field, overwriting any
 * earlier value.
 */
package app.chat;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.chat.ChatActivity;

public final class ChatPrefInjector {
  public static void inject(ChatActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }
}
