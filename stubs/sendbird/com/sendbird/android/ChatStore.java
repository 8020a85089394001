// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// The stand-in's own in-memory chat: users, open channels and their messages, loaded once from
// SeedData; handlers are called back on the main thread, as the SDK does.
package com.sendbird.android;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatStore {
    static final Object LOCK = new Object();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, OpenChannel> OPEN_CHANNELS = new LinkedHashMap<>();
    /**
     * Message ids here count up from 1 in each process and are shared by seeded and sent messages,
     * so the same id comes back after every launch, unlike SendBird, whose message ids are handed
     * out by its server.
     */
    private static long nextMessageId = 1;
    private static boolean loaded;

    private ChatStore() {
    }

    static void post(Runnable callback) {
        MAIN.post(callback);
    }

    static void ensureLoaded() {
        synchronized (LOCK) {
            if (loaded) {
                return;
            }
            loaded = true;
            try {
                load(new JSONObject(SeedData.JSON), System.currentTimeMillis());
            } catch (JSONException e) {
                throw new IllegalStateException("chat seed data is not valid JSON", e);
            }
        }
    }

    private static void load(JSONObject seed, long now) throws JSONException {
        JSONArray users = seed.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            String id = user.getString("user_id");
            USERS.put(id, new User(id, user.optString("nickname", id), user.optString("profile_url", "")));
        }
        JSONArray channels = seed.optJSONArray("open_channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject json = channels.getJSONObject(i);
            OpenChannel channel = new OpenChannel(json.getString("channel_url"), json.optString("name", ""),
                    json.optString("cover_url", ""), json.optString("custom_type", ""), json.optInt("participant_count", 0));
            JSONArray messages = json.optJSONArray("messages");
            for (int j = 0; messages != null && j < messages.length(); j++) {
                channel.messages.add(seedMessage(messages.getJSONObject(j), now));
            }
            OPEN_CHANNELS.put(channel.getUrl(), channel);
        }
    }

    private static BaseMessage seedMessage(JSONObject json, long now) throws JSONException {
        long createdAt = now - json.optLong("minutes_ago", 0) * 60_000L;
        String type = json.getString("type");
        long id = nextMessageId++;
        switch (type) {
            case "ADMM":
                return new AdminMessage(id, createdAt, json.optString("message", ""));
            case "MESG":
                return new UserMessage(id, createdAt, json.optString("message", ""), userFor(json.getString("user_id")));
            case "FILE":
                List<FileMessage.Thumbnail> thumbnails = new ArrayList<>();
                JSONArray list = json.optJSONArray("thumbnails");
                for (int k = 0; list != null && k < list.length(); k++) {
                    JSONObject thumbnail = list.getJSONObject(k);
                    thumbnails.add(new FileMessage.Thumbnail(thumbnail.getString("url")));
                }
                return new FileMessage(id, createdAt, json.optString("url", ""),
                        json.optString("name", ""), json.optString("file_type", ""), json.optInt("size"),
                        userFor(json.getString("user_id")), thumbnails);
            default:
                throw new JSONException("unknown message type " + type);
        }
    }

    /** The stored user with this id; an unknown id is added with the id as nickname. */
    static User userFor(String userId) {
        synchronized (LOCK) {
            ensureLoaded();
            User user = USERS.get(userId);
            if (user == null) {
                user = new User(userId, userId, "");
                USERS.put(userId, user);
            }
            return user;
        }
    }

    /**
     * The open channel at this url; one not held yet is opened there (no name, type or messages), as
     * the chat service holds a channel for each address the app's server hands out.
     */
    static OpenChannel openChannel(String url) {
        synchronized (LOCK) {
            ensureLoaded();
            OpenChannel channel = OPEN_CHANNELS.get(url);
            if (channel == null) {
                channel = new OpenChannel(url, "", "", "", 0);
                OPEN_CHANNELS.put(url, channel);
            }
            return channel;
        }
    }

    /** The open channels, in seed order; only those of customType when it is not null. */
    static List<OpenChannel> openChannels(String customType) {
        synchronized (LOCK) {
            ensureLoaded();
            List<OpenChannel> result = new ArrayList<>();
            for (OpenChannel channel : OPEN_CHANNELS.values()) {
                if (customType == null || customType.equals(channel.customType)) {
                    result.add(channel);
                }
            }
            return result;
        }
    }

    static List<BaseMessage> messages(BaseChannel channel) {
        synchronized (LOCK) {
            return new ArrayList<>(channel.messages);
        }
    }

    static UserMessage addUserMessage(BaseChannel channel, User sender, String text) {
        synchronized (LOCK) {
            UserMessage message = new UserMessage(nextMessageId++, System.currentTimeMillis(), text, sender);
            channel.messages.add(message);
            return message;
        }
    }
}
