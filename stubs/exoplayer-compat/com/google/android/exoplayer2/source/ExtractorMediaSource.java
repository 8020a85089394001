// Stands in for com.google.android.exoplayer2.source.ExtractorMediaSource, removed from ExoPlayer before
// 2.14.2 (the only 2.x version served here). A small stand-in: its Factory hands the work to
// ProgressiveMediaSource.Factory, which plays the same progressive (mp4, mp3, ...) streams.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {
    private ExtractorMediaSource() {
    }

    public static final class Factory {
        private final ProgressiveMediaSource.Factory delegate;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.delegate = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public MediaSource createMediaSource(Uri uri) {
            return delegate.createMediaSource(uri);
        }
    }
}
