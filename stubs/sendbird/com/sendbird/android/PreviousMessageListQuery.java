// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.PreviousMessageListQuery: pages back through a channel's messages,
// older each time; reverse = true hands each page newest first.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviousMessageListQuery {
    private final BaseChannel channel;
    /** The oldest message handed out so far; the next page ends just before it. */
    private BaseMessage oldest;
    private boolean loading;

    PreviousMessageListQuery(BaseChannel channel) {
        this.channel = channel;
    }

    public interface MessageListQueryResult {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }

    public void load(int limit, boolean reverse, MessageListQueryResult handler) {
        SendBirdException error = null;
        List<BaseMessage> page = null;
        synchronized (this) {
            if (loading) {
                error = new SendBirdException("Query in progress.", SendBirdException.ERR_QUERY_IN_PROGRESS);
            } else if (SendBird.getCurrentUser() == null) {
                error = new SendBirdException("Connection must be made before you query.", SendBirdException.ERR_CONNECTION_REQUIRED);
            } else {
                List<BaseMessage> all = ChatStore.messages(channel);
                int end = oldest == null ? all.size() : Math.max(0, all.indexOf(oldest));
                int start = Math.max(0, end - Math.max(1, limit));
                page = new ArrayList<>(all.subList(start, end));
                if (!page.isEmpty()) {
                    oldest = page.get(0);
                }
                if (reverse) {
                    Collections.reverse(page);
                }
                loading = true;
            }
        }
        final List<BaseMessage> result = page;
        final SendBirdException failure = error;
        ChatStore.post(() -> {
            synchronized (PreviousMessageListQuery.this) {
                if (failure == null) {
                    loading = false;
                }
            }
            if (handler != null) {
                handler.onResult(result, failure);
            }
        });
    }
}
