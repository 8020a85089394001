// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.BaseMessage: what every chat message has (times in ms).
package com.sendbird.android;

public abstract class BaseMessage {
    private final long messageId;
    private final long createdAt;

    BaseMessage(long messageId, long createdAt) {
        this.messageId = messageId;
        this.createdAt = createdAt;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /** 0: messages are not edited here. */
    public long getUpdatedAt() {
        return 0;
    }
}
