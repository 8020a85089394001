// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.BaseMessage: what every chat message has (times in ms).
package com.sendbird.android;

public abstract class BaseMessage {
    private final long messageId;
    private final String channelUrl;
    private final long createdAt;
    private long updatedAt;
    private final String customType;
    private final String data;

    BaseMessage(long messageId, String channelUrl, long createdAt, String customType, String data) {
        this.messageId = messageId;
        this.channelUrl = channelUrl;
        this.createdAt = createdAt;
        this.customType = customType;
        this.data = data;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /** 0 until the message is edited. */
    public long getUpdatedAt() {
        return updatedAt;
    }

    void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCustomType() {
        return customType;
    }

    public String getData() {
        return data;
    }
}
