package app.chat;

import c.r.a.o_2;
import c.r.a.t;

import co.prirovex.mobile.view.chat.ChatActivity;

/**
 * Load callback: prints a failure, otherwise passes the loaded source on to the activity.
 */
public class ChatLoadCallback implements o_2.g_2 {
    public final ChatActivity activity;
    public final o_2 chatSource;

    public ChatLoadCallback(ChatActivity activity, o_2 chatSource) {
        this.activity = activity;
        this.chatSource = chatSource;
    }

    @Override
    public void a(t exception) {
        // A non-null t means failure: the trace is printed and the activity is left untouched.
        if (exception != null) {
            exception.printStackTrace();
            return;
        }

        // The source is stored before onSourceLoaded runs, so that step can use it.
        ChatActivity.setSource(activity, chatSource);

        ChatActivity.onSourceLoaded(activity);
    }
}
