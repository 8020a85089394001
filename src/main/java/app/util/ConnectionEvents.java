package app.util;

import com.sendbird.android.SendBird;
import com.sendbird.android.User;

/**
 * Opens the chat connection for the user and tells each registering screen once the attempt is
 * over; the handler id names the screen's handler, as the SDK's connection handlers do.
 */
public final class ConnectionEvents {

    /**
     * Told when the connection is open, and also when the connect fails, so the screen goes on and
     * its own chat calls fail through its error path; reconnected is false for a fresh or already
     * open connection.
     */
    public interface Handler {
        void onConnected(boolean reconnected);
    }

    private ConnectionEvents() {
    }

    public static void register(final String userId, final String handlerId, Handler handler) {
        User currentUser = SendBird.getCurrentUser();
        if (currentUser != null && currentUser.getUserId().equals(userId)) {
            // Already connected as this user.
            handler.onConnected(false);
            return;
        }
        SendBird.connect(userId, new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, com.sendbird.android.SendBirdException e) {
                handler.onConnected(false);
            }
        });
    }
}
