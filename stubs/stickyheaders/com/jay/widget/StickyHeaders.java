// Stands in for com.jay.widget.StickyHeaders (sticky-layoutmanager), which no registry here serves.
// A small stand-in: the adapter says which positions are headers; ViewSetup lets it restyle a header
// while it is pinned.
package com.jay.widget;

import android.view.View;

public interface StickyHeaders {
    boolean isStickyHeader(int position);

    interface ViewSetup {
        void setupStickyHeaderView(View stickyHeader);

        void teardownStickyHeaderView(View stickyHeader);
    }
}
