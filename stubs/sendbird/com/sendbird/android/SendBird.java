// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.SendBird: init, connecting as a user, the current user and the
// registries of connection and channel handlers. There is no chat service here: "connecting" signs the
// user in to the stand-in's in-memory store (ChatStore, seeded from SeedData), and every handler is
// called back on the main thread.
package com.sendbird.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SendBird {
    public enum ConnectionState {
        CONNECTING,
        OPEN,
        CLOSED
    }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public interface ConnectionHandler {
        void onReconnectStarted();

        void onReconnectSucceeded();

        void onReconnectFailed();
    }

    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);

        public void onMessageDeleted(BaseChannel channel, long messageId) {
        }

        public void onUserEntered(OpenChannel channel, User user) {
        }

        public void onUserExited(OpenChannel channel, User user) {
        }
    }

    private static String applicationId;
    private static User currentUser;
    private static final Map<String, ConnectionHandler> CONNECTION_HANDLERS = new LinkedHashMap<>();
    private static final Map<String, ChannelHandler> CHANNEL_HANDLERS = new LinkedHashMap<>();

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

    public static synchronized String getApplicationId() {
        return applicationId;
    }

    public static void connect(String userId, ConnectHandler handler) {
        connect(userId, null, handler);
    }

    /** Signs userId in (a user the store does not know yet is created with the id as nickname). */
    public static void connect(String userId, String accessToken, ConnectHandler handler) {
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

    public static void disconnect(DisconnectHandler handler) {
        synchronized (SendBird.class) {
            currentUser = null;
        }
        if (handler != null) {
            ChatStore.post(handler::onDisconnected);
        }
    }

    /** The signed-in user, or null before connect. */
    public static synchronized User getCurrentUser() {
        return currentUser;
    }

    public static synchronized ConnectionState getConnectionState() {
        return currentUser != null ? ConnectionState.OPEN : ConnectionState.CLOSED;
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

    public static synchronized void addConnectionHandler(String identifier, ConnectionHandler handler) {
        CONNECTION_HANDLERS.put(identifier, handler);
    }

    public static synchronized ConnectionHandler removeConnectionHandler(String identifier) {
        return CONNECTION_HANDLERS.remove(identifier);
    }

    public static synchronized void addChannelHandler(String identifier, ChannelHandler handler) {
        CHANNEL_HANDLERS.put(identifier, handler);
    }

    public static synchronized ChannelHandler removeChannelHandler(String identifier) {
        return CHANNEL_HANDLERS.remove(identifier);
    }
}
