// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.BaseChannel: what every channel has, sending a text message and
// paging back through its messages. Messages stay in this process's memory.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {
    private final String url;
    private String name;
    private String coverUrl;
    final String customType;
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url, String name, String coverUrl, String customType) {
        this.url = url;
        this.name = name;
        this.coverUrl = coverUrl;
        this.customType = customType;
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage userMessage, SendBirdException e);
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** Whether the current user may post here. */
    abstract boolean canPost(User user);

    /**
     * Posts a text message as the current user; the handler hears the stored message, or why it was
     * refused (not connected, not entered, empty text). Returns the message, or null when refused.
     */
    public UserMessage sendUserMessage(String message, SendUserMessageHandler handler) {
        UserMessage sent = null;
        SendBirdException error = null;
        User sender = SendBird.getCurrentUser();
        if (sender == null) {
            error = new SendBirdException("Connection must be made before you send message.", SendBirdException.ERR_CONNECTION_REQUIRED);
        } else if (message == null || message.isEmpty()) {
            error = new SendBirdException("Message is empty.", SendBirdException.ERR_INVALID_PARAMETER);
        } else if (!canPost(sender)) {
            error = new SendBirdException("Enter the channel before sending messages.", SendBirdException.ERR_NOT_PARTICIPANT);
        } else {
            sent = ChatStore.addUserMessage(this, sender, message);
        }
        final UserMessage result = sent;
        final SendBirdException failure = error;
        if (handler != null) {
            ChatStore.post(() -> handler.onSent(result, failure));
        }
        return result;
    }

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }
}
