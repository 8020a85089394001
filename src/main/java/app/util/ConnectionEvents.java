package app.util;

import java.util.HashMap;
import java.util.Map;

import com.sendbird.android.SendBird;
import com.sendbird.android.User;

/**
 * Opens the chat connection for the user and tells the registered screen once it is open.
 * A screen registers under an id; registering again under the same id replaces the earlier one.
 */
public final class ConnectionEvents {

    /**
     * Told when the connection is open; reconnected is false for a fresh or already open
     * connection.
     */
    public interface Handler {
        void onConnected(boolean reconnected);
    }

    private static final Map<String, Handler> handlers = new HashMap<>();

    private ConnectionEvents() {
    }

    public static void register(final String userId, final String handlerId, Handler handler) {
        handlers.put(handlerId, handler);
        User currentUser = SendBird.getCurrentUser();
        if (currentUser != null && currentUser.getUserId().equals(userId)) {
            // Already connected as this user.
            handler.onConnected(false);
            return;
        }
        SendBird.connect(userId, new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, com.sendbird.android.SendBirdException e) {
                Handler registered = handlers.get(handlerId);
                if (e == null && registered != null) {
                    registered.onConnected(false);
                }
            }
        });
    }
}
