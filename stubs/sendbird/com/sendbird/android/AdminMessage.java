// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.AdminMessage: a notice in a channel with no sender.
package com.sendbird.android;

public class AdminMessage extends BaseMessage {
    private final String message;

    AdminMessage(long messageId, long createdAt, String message) {
        super(messageId, createdAt);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
