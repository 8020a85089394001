// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.FileMessage: a file a user shared (its url, name, MIME type, size
// and any thumbnails).
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class FileMessage extends BaseMessage {
    private final String url;
    private final String name;
    private final String type;
    private final int size;
    private final User sender;
    private final ArrayList<Thumbnail> thumbnails;

    FileMessage(long messageId, long createdAt, String url, String name, String type, int size, User sender,
                List<Thumbnail> thumbnails) {
        super(messageId, createdAt);
        this.url = url;
        this.name = name;
        this.type = type;
        this.size = size;
        this.sender = sender;
        this.thumbnails = new ArrayList<>(thumbnails);
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public User getSender() {
        return sender;
    }

    /** An ArrayList (callers cast it to one). */
    public List<Thumbnail> getThumbnails() {
        return thumbnails;
    }

    public static class Thumbnail {
        private final String url;

        Thumbnail(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
