/*
 * ItemTouchHelper callback that turns drags and swipes into DragListener calls. During a drag each
 * step is reported through onMove, while from and to track the start position and the latest
 * position. When the gesture goes idle, the net move is reported once through onItemMoved and both
 * fields reset to -1. A swipe reports the row's position through onItemRemoved.
 */
package app.drag.recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragTouchCallback
        extends ItemTouchHelper.Callback {

    public DragListener listener;

    /**
     * The value -1 means no drag is in progress; from is set on the first step of a drag, and to
     * is set on every step.
     */
    public int from = -1;
    public int to = -1;

    public boolean longPressEnabled = true;
    public boolean swipeEnabled = true;

    public DragTouchCallback(DragListener listener) {
        this.listener = listener;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        this.longPressEnabled = longPressEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getMovementFlags(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        // Grid layouts allow dragging in all four directions and no swipe; other layouts allow
        // vertical dragging and a horizontal swipe toward start or end.
        if (lm instanceof GridLayoutManager) {
            return makeMovementFlags(
                    ItemTouchHelper.UP
                            | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT
                            | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder source,
            RecyclerView.ViewHolder target) {
        // Returning false refuses a swap between rows of different view types, so the dragged row
        // does not move over them.
        if (source.getItemViewType() != target.getItemViewType()) return false;

        int adapterPosition = source.getAdapterPosition();

        if (from == -1) this.from = adapterPosition;
        this.to = target.getAdapterPosition();

        // Passes the source's current position rather than from, so each call describes one step,
        // such as 1 to 2 after an earlier 0 to 1.
        listener.onMove(adapterPosition, to);

        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores the opacity that onChildDraw lowered during a swipe.
        viewHolder.itemView.setAlpha(1);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // A drag that never crossed another row leaves to at -1, so nothing is reported.
            if (from != -1 && to != -1) {
                listener.onItemMoved(from, to);

                from = -1;
                to = -1;
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.onItemRemoved(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(
            Canvas c,
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dX,
            float dY,
            int actionState,
            boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades the row as it slides out: a swipe of half the row's width gives alpha 0.5, and
            // a full width gives 0.
            viewHolder.itemView.setAlpha(1 - Math.abs(dX) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setTranslationX(dX);
        } else
            super.onChildDraw(
                    c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

}
