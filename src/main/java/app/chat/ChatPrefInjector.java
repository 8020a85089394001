package app.chat;

import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.view.chat.ChatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPrefInjector implements MembersInjector<ChatActivity> {
  /**
   * Direct field write; the field must stay public for this to compile.
   */
  public static void inject(ChatActivity instance, MySharedPref mySharedPref) {
    instance.mySharedPref = mySharedPref;

  }

  private final Provider<MySharedPref> mySharedPrefProvider;

  public ChatPrefInjector(
    Provider<MySharedPref> mySharedPrefProvider) {
    this.mySharedPrefProvider = mySharedPrefProvider;
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    inject(instance, mySharedPrefProvider.get());
  }
}
