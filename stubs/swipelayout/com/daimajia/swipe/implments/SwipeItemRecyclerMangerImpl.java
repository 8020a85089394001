// A small stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which no registry here serves.
// Stands in for com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl: keeps track of which rows of a
// RecyclerSwipeAdapter are open, closes the others in Mode.Single, and reopens rows that are bound again.
package com.daimajia.swipe.implments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers which row positions are open and reapplies that state to each SwipeLayout when its row
 * is bound again; in Single mode, a row that starts opening closes the other shown rows. The
 * library class's constructor takes the adapter, but this stub is built with no arguments.
 */
public class SwipeItemRecyclerMangerImpl {
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    /** Tracks the SwipeLayout of a freshly bound row (the first one found in it). */
    public void bindView(View view, int position) {
        // The library finds the SwipeLayout by the view id the adapter gives for this position,
        // while this stub takes the first SwipeLayout found in a depth-first search of the row.
        SwipeLayout layout = findSwipeLayout(view);
        if (layout == null) {
            return;
        }
        RowListener listener = (RowListener) layout.getTag(RowListener.TAG_KEY);
        if (listener == null) {
            listener = new RowListener();
            layout.addSwipeListener(listener);
            layout.setTag(RowListener.TAG_KEY, listener);
        }
        listener.position = position;
        shownLayouts.add(layout);
        if (openPositions.contains(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    private static SwipeLayout findSwipeLayout(View view) {
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeLayout found = findSwipeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int positionOf(SwipeLayout layout) {
        RowListener listener = (RowListener) layout.getTag(RowListener.TAG_KEY);
        return listener != null ? listener.position : RecyclerView.NO_POSITION;
    }

    public void closeItem(int position) {
        openPositions.remove(position);
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (positionOf(layout) == position) {
                layout.close();
            }
        }
    }

    private void closeAllExcept(SwipeLayout except) {
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (layout != except) {
                openPositions.remove(positionOf(layout));
                layout.close();
            }
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            layout.close();
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
    }

    private class RowListener extends SimpleSwipeListener {
        static final int TAG_KEY = 0x5e1f0001;
        int position = RecyclerView.NO_POSITION;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
            }
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }
    }
}
