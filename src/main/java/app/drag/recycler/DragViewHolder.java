/*
 * View holder that looks up its drag handle and forwards taps and long presses, with the adapter
 * position, to a static click listener shared by all holders.
 */
package app.drag.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DragViewHolder
        extends RecyclerView.ViewHolder
        implements
        View.OnClickListener,
        View.OnLongClickListener {

    /**
     * View id of the handle view.
     */
    public static int handleViewId;
    /**
     * Optional click listener `null` for default, needed if user wants to handle click events.
     *
     * @see DragRecyclerAdapter#setClickListener(ItemClickListener)
     */
    public static ItemClickListener clickListener;

    public View handleView;

    public DragViewHolder(View itemView) {
        super(itemView);

        // handleViewId is read at construction, so it must be set before holders are created; an
        // id that is not found leaves handleView null, and the adapter then attaches no drag
        // handler.
        this.handleView = itemView.findViewById(handleViewId);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public View getHandleView() {
        return handleView;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) clickListener.onItemClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        if (clickListener != null) clickListener.onItemLongClick(view, getAdapterPosition());
        // Returns true, marking the long click as handled even when no listener is set.
        return true;
    }
}
