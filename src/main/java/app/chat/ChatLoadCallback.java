package app.chat;

import com.sendbird.android.OpenChannel;
import com.sendbird.android.SendBirdException;

import co.prirovex.mobile.view.chat.ChatActivity;

/**
 * Load callback: prints a failure, otherwise passes the loaded source on to the activity.
 */
public class ChatLoadCallback implements OpenChannel.OpenChannelEnterHandler {
    public final ChatActivity activity;
    public final OpenChannel chatSource;

    public ChatLoadCallback(ChatActivity activity, OpenChannel chatSource) {
        this.activity = activity;
        this.chatSource = chatSource;
    }

    @Override
    public void onResult(SendBirdException exception) {
        // A non-null exception means failure: the trace is printed and the activity is left untouched.
        if (exception != null) {
            exception.printStackTrace();
            return;
        }

        // The source is stored before onSourceLoaded runs, so that step can use it.
        ChatActivity.setSource(activity, chatSource);

        ChatActivity.onSourceLoaded(activity);
    }
}
