// A small stand-in for the SendBird chat SDK v3 (com.sendbird.sdk:sendbird-android-sdk), which no registry here serves.
// Stands in for com.sendbird.android.OpenChannelListQuery: pages through the open channels (limit per
// page, default 20), only those of the custom type asked for when a filter is set.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class OpenChannelListQuery {
    private int limit = 20;
    private String customTypeFilter;
    private int offset;
    private boolean hasNext = true;
    private boolean loading;

    OpenChannelListQuery() {
    }

    public interface OpenChannelListQueryResultHandler {
        void onResult(List<OpenChannel> openChannels, SendBirdException e);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCustomTypeFilter(String customType) {
        this.customTypeFilter = customType;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void next(OpenChannelListQueryResultHandler handler) {
        SendBirdException error = null;
        List<OpenChannel> page = null;
        synchronized (this) {
            if (loading) {
                error = new SendBirdException("Query in progress.", SendBirdException.ERR_QUERY_IN_PROGRESS);
            } else if (SendBird.getCurrentUser() == null) {
                error = new SendBirdException("Connection must be made before you query.", SendBirdException.ERR_CONNECTION_REQUIRED);
            } else if (!hasNext) {
                page = new ArrayList<>();
            } else {
                List<OpenChannel> matching = ChatStore.openChannels(customTypeFilter);
                int from = Math.min(offset, matching.size());
                int to = Math.min(from + Math.max(1, limit), matching.size());
                page = new ArrayList<>(matching.subList(from, to));
                offset = to;
                hasNext = to < matching.size();
                loading = true;
            }
        }
        final List<OpenChannel> result = page;
        final SendBirdException failure = error;
        ChatStore.post(() -> {
            synchronized (OpenChannelListQuery.this) {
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
