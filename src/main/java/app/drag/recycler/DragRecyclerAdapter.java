/*
 * Base adapter for lists whose rows can be reordered by dragging and removed by swiping.
 * DragTouchCallback calls its DragListener methods. The adapter animates each drag step, changes
 * its item list when a drag ends or a row is swiped away, and then passes the event on to an
 * optional external listener. setRecyclerView must be called before any handle is touched or any
 * enable toggle is used, because both go through the recycler view.
 */
package app.drag.recycler;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

import java.util.List;

/**
 * RecyclerView adapter whose items can be dragged and swiped.
 *
 * @see DragRecyclerAware
 * @see DragListener
 */
public abstract class DragRecyclerAdapter
        extends
            RecyclerView.Adapter
        implements
            DragRecyclerAware,
            DragListener {

    public final Context context;
    public DragRecyclerView recyclerView;
    public List items;
    public DragListener listener;

    public boolean dragEnabled = true;

    /**
     * Stores the context and the list of items.
     */
    public DragRecyclerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Every holder must be a DragViewHolder, or this cast throws ClassCastException.
        View handleView = ((DragViewHolder) holder).getHandleView();
        if (handleView != null && dragEnabled)
            handleView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Pressing the handle starts a drag at once, without waiting for a
                            // long press; returning false leaves the event unconsumed.
                            if (MotionEventCompat.getActionMasked(event)
                                    == MotionEvent.ACTION_DOWN)
                                recyclerView
                                        .getItemTouchHelper().startDrag((DragViewHolder) holder);

                            return false;
                        }
                    });

    }

    public void setLongPressDragEnabled(boolean longPressEnabled) {
        this.recyclerView.getTouchHelperCallback().setLongPressEnabled(longPressEnabled);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.recyclerView.getTouchHelperCallback().setSwipeEnabled(swipeEnabled);
    }

    public void setClickListener(ItemClickListener clickListener) {
        // This sets a static field, so the listener is shared by every DragViewHolder across all
        // adapters; setHandleViewId below works the same way.
        DragViewHolder.clickListener = clickListener;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (listener != null) listener.onMove(fromPosition, toPosition);

        // Only the visible rows move here; the list itself is rewritten once, in onItemMoved.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        List list = getItems();
        // Receives the drag's first and last positions. For items [A, B, C] dragged from 0 to 2,
        // removing index 0 gives [B, C], and inserting at 2 gives [B, C, A], the same order the
        // step-by-step animation showed.
        Object o = list.remove(fromPosition);

        list.add(toPosition, o);

        if (listener != null) listener.onItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemRemoved(int position) {
        items.remove(position);

        notifyItemRemoved(position);

        if (listener != null) listener.onItemRemoved(position);
    }

    @Override
    public void setHandleViewId(int viewId) {
        DragViewHolder.handleViewId = viewId;
    }

    @Override
    public void setRecyclerView(DragRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public List getItems() {
        return items;
    }

}
