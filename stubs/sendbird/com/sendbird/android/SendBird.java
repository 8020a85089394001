// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.SendBird: init, connecting as a user, the current user and
// updating it. There is no chat service here: "connecting" signs the user in to the stand-in's
// in-memory store (ChatStore, seeded from SeedData), and handlers are called back on the main thread.
package com.sendbird.android;

import android.content.Context;

public final class SendBird {
    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
    }

    private static String applicationId;
    private static User currentUser;

    private SendBird() {
    }

    public static synchronized boolean init(String appId, Context context) {
        if (appId == null || appId.isEmpty() || context == null) {
            return false;
        }
        applicationId = appId;
        ChatStore.ensureLoaded();
        return true;
    }

    /** Signs userId in (a user the store does not know yet is created with the id as nickname). */
    public static void connect(String userId, ConnectHandler handler) {
        User user = null;
        SendBirdException error = null;
        synchronized (SendBird.class) {
            if (applicationId == null) {
                error = new SendBirdException("SendBird instance hasn't been initialized.", SendBirdException.ERR_INVALID_INITIALIZATION);
            } else if (userId == null || userId.isEmpty()) {
                error = new SendBirdException("Invalid user id.", SendBirdException.ERR_INVALID_PARAMETER);
            } else {
                user = ChatStore.userFor(userId);
                currentUser = user;
            }
        }
        final User connected = user;
        final SendBirdException failure = error;
        if (handler != null) {
            ChatStore.post(() -> handler.onConnected(connected, failure));
        }
    }

    /** The signed-in user, or null before connect. */
    public static synchronized User getCurrentUser() {
        return currentUser;
    }

    public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
        SendBirdException error = null;
        synchronized (SendBird.class) {
            if (currentUser == null) {
                error = new SendBirdException("Connection must be made before you update user information.", SendBirdException.ERR_CONNECTION_REQUIRED);
            } else {
                synchronized (ChatStore.LOCK) {
                    currentUser.update(nickname, profileUrl);
                }
            }
        }
        final SendBirdException failure = error;
        if (handler != null) {
            ChatStore.post(() -> handler.onUpdated(failure));
        }
    }

    /** No other client posts here, so no channel handler is ever called: nothing is kept. */
    public static void addChannelHandler(String identifier, ChannelHandler handler) {
    }

    public static void removeChannelHandler(String identifier) {
    }
}
