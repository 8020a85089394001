// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.OpenChannel: a public channel anyone may enter; looked up by url
// or listed with createOpenChannelListQuery(). Channels come from the stand-in's seed data (or are
// opened at the url asked for) and live in memory.
package com.sendbird.android;

import java.util.LinkedHashSet;
import java.util.Set;

public class OpenChannel extends BaseChannel {
    private final int seededParticipantCount;
    final Set<String> participants = new LinkedHashSet<>();

    OpenChannel(String url, String name, String coverUrl, String customType, int seededParticipantCount) {
        super(url, name, coverUrl, customType);
        this.seededParticipantCount = seededParticipantCount;
    }

    public interface OpenChannelGetHandler {
        void onResult(OpenChannel openChannel, SendBirdException e);
    }

    public interface OpenChannelEnterHandler {
        void onResult(SendBirdException e);
    }

    public interface OpenChannelExitHandler {
        void onResult(SendBirdException e);
    }

    public static OpenChannelListQuery createOpenChannelListQuery() {
        return new OpenChannelListQuery();
    }

    /** The channel at this url (ChatStore.openChannel). */
    public static void getChannel(String channelUrl, OpenChannelGetHandler handler) {
        OpenChannel channel = null;
        SendBirdException error = null;
        if (SendBird.getCurrentUser() == null) {
            error = new SendBirdException("Connection must be made before you get a channel.", SendBirdException.ERR_CONNECTION_REQUIRED);
        } else {
            channel = ChatStore.openChannel(channelUrl);
        }
        final OpenChannel found = channel;
        final SendBirdException failure = error;
        if (handler != null) {
            ChatStore.post(() -> handler.onResult(found, failure));
        }
    }

    /** The people in the channel: those counted in the seed data plus those who entered here. */
    public int getParticipantCount() {
        synchronized (ChatStore.LOCK) {
            return seededParticipantCount + participants.size();
        }
    }

    public void enter(OpenChannelEnterHandler handler) {
        User user = SendBird.getCurrentUser();
        SendBirdException error = null;
        if (user == null) {
            error = new SendBirdException("Connection must be made before you enter.", SendBirdException.ERR_CONNECTION_REQUIRED);
        } else {
            synchronized (ChatStore.LOCK) {
                participants.add(user.getUserId());
            }
        }
        final SendBirdException failure = error;
        if (handler != null) {
            ChatStore.post(() -> handler.onResult(failure));
        }
    }

    public void exit(OpenChannelExitHandler handler) {
        User user = SendBird.getCurrentUser();
        SendBirdException error = null;
        if (user == null) {
            error = new SendBirdException("Connection must be made before you exit.", SendBirdException.ERR_CONNECTION_REQUIRED);
        } else {
            synchronized (ChatStore.LOCK) {
                participants.remove(user.getUserId());
            }
        }
        final SendBirdException failure = error;
        if (handler != null) {
            ChatStore.post(() -> handler.onResult(failure));
        }
    }

    @Override
    boolean canPost(User user) {
        synchronized (ChatStore.LOCK) {
            return participants.contains(user.getUserId());
        }
    }
}
