// Stands in for com.jay.widget.StickyHeadersLinearLayoutManager (sticky-layoutmanager), which no registry
// here serves. A small stand-in: a LinearLayoutManager that keeps a copy of the header of the first
// visible section pinned at the start of the list (pushed away by the next header) while that header's
// own row has scrolled off; the adapter must implement StickyHeaders (and may implement
// StickyHeaders.ViewSetup). Reverse layouts are laid out without a pinned header.
package com.jay.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {
    private T adapter;
    private final List<Integer> headerPositions = new ArrayList<>();
    private View stickyHeader;
    private int stickyHeaderPosition = RecyclerView.NO_POSITION;
    private boolean stickyHeaderStale;

    private final RecyclerView.AdapterDataObserver headerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            collectHeaderPositions();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            collectHeaderPositions();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            collectHeaderPositions();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            collectHeaderPositions();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            collectHeaderPositions();
        }
    };

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    public StickyHeadersLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        useAdapter(view.getAdapter());
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        useAdapter(newAdapter);
    }

    @SuppressWarnings("unchecked")
    private void useAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter == newAdapter) {
            return;
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(headerObserver);
        }
        adapter = newAdapter instanceof StickyHeaders ? (T) newAdapter : null;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(headerObserver);
        }
        collectHeaderPositions();
    }

    private void collectHeaderPositions() {
        headerPositions.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.isStickyHeader(i)) {
                    headerPositions.add(i);
                }
            }
        }
        stickyHeaderStale = true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachStickyHeader();
        super.onLayoutChildren(recycler, state);
        attachStickyHeader();
        if (!state.isPreLayout()) {
            updateStickyHeader(recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachStickyHeader();
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        attachStickyHeader();
        updateStickyHeader(recycler);
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachStickyHeader();
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        attachStickyHeader();
        updateStickyHeader(recycler);
        return scrolled;
    }

    // The queries below look at the laid-out rows only, so the pinned copy is taken out meanwhile.

    @Override
    public int findFirstVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findFirstVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findFirstCompletelyVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int findLastVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findLastVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        detachStickyHeader();
        int position = super.findLastCompletelyVisibleItemPosition();
        attachStickyHeader();
        return position;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeVerticalScrollOffset(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeVerticalScrollExtent(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeVerticalScrollRange(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeHorizontalScrollOffset(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeHorizontalScrollExtent(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        detachStickyHeader();
        int value = super.computeHorizontalScrollRange(state);
        attachStickyHeader();
        return value;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        detachStickyHeader();
        PointF vector = super.computeScrollVectorForPosition(targetPosition);
        attachStickyHeader();
        return vector;
    }

    private void detachStickyHeader() {
        if (stickyHeader != null && stickyHeader.getParent() != null) {
            detachView(stickyHeader);
        }
    }

    private void attachStickyHeader() {
        if (stickyHeader != null && stickyHeader.getParent() == null) {
            attachView(stickyHeader);
        }
    }

    private boolean vertical() {
        return getOrientation() == VERTICAL;
    }

    private int start(View view) {
        return vertical() ? getDecoratedTop(view) : getDecoratedLeft(view);
    }

    private int end(View view) {
        return vertical() ? getDecoratedBottom(view) : getDecoratedRight(view);
    }

    private int listStart() {
        return vertical() ? getPaddingTop() : getPaddingLeft();
    }

    private void updateStickyHeader(RecyclerView.Recycler recycler) {
        if (stickyHeaderStale) {
            removeStickyHeader(recycler);
            stickyHeaderStale = false;
        }
        int headerPosition = RecyclerView.NO_POSITION;
        View headerRow = null;
        View nextHeaderRow = null;
        if (adapter != null && !getReverseLayout() && !headerPositions.isEmpty()) {
            int anchorPosition = RecyclerView.NO_POSITION;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != stickyHeader && end(child) > listStart()) {
                    anchorPosition = getPosition(child);
                    break;
                }
            }
            if (anchorPosition != RecyclerView.NO_POSITION) {
                int nextHeaderPosition = RecyclerView.NO_POSITION;
                for (int position : headerPositions) {
                    if (position <= anchorPosition) {
                        headerPosition = position;
                    } else {
                        nextHeaderPosition = position;
                        break;
                    }
                }
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child == stickyHeader) {
                        continue;
                    }
                    int position = getPosition(child);
                    if (position == headerPosition) {
                        headerRow = child;
                    } else if (position == nextHeaderPosition) {
                        nextHeaderRow = child;
                    }
                }
            }
        }
        boolean rowShowsItself = headerRow != null && start(headerRow) >= listStart();
        if (headerPosition == RecyclerView.NO_POSITION || rowShowsItself) {
            removeStickyHeader(recycler);
            return;
        }
        if (stickyHeader != null && stickyHeaderPosition != headerPosition) {
            removeStickyHeader(recycler);
        }
        if (stickyHeader == null) {
            View view = recycler.getViewForPosition(headerPosition);
            if (adapter instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) adapter).setupStickyHeaderView(view);
            }
            addView(view);
            measureChildWithMargins(view, 0, 0);
            ignoreView(view);
            stickyHeader = view;
            stickyHeaderPosition = headerPosition;
        }
        int width = getDecoratedMeasuredWidth(stickyHeader);
        int height = getDecoratedMeasuredHeight(stickyHeader);
        if (vertical()) {
            int top = getPaddingTop();
            if (nextHeaderRow != null) {
                top = Math.min(top, getDecoratedTop(nextHeaderRow) - height);
            }
            int left = getPaddingLeft();
            layoutDecoratedWithMargins(stickyHeader, left, top, left + width, top + height);
        } else {
            int left = getPaddingLeft();
            if (nextHeaderRow != null) {
                left = Math.min(left, getDecoratedLeft(nextHeaderRow) - width);
            }
            int top = getPaddingTop();
            layoutDecoratedWithMargins(stickyHeader, left, top, left + width, top + height);
        }
    }

    private void removeStickyHeader(RecyclerView.Recycler recycler) {
        if (stickyHeader == null) {
            return;
        }
        View view = stickyHeader;
        stickyHeader = null;
        stickyHeaderPosition = RecyclerView.NO_POSITION;
        if (adapter instanceof StickyHeaders.ViewSetup) {
            ((StickyHeaders.ViewSetup) adapter).teardownStickyHeaderView(view);
        }
        stopIgnoringView(view);
        if (view.getParent() == null) {
            attachView(view);
        }
        removeAndRecycleView(view, recycler);
    }
}
