// A small stand-in for AndroidSwipeLayout (com.daimajia.swipe:library), which no registry here serves.
// Stands in for com.daimajia.swipe.adapters.RecyclerSwipeAdapter: a RecyclerView adapter with an item
// manager (mItemManger) for its swipeable rows. Each row is handed to the manager right after the
// subclass has bound it, so subclasses need not do that themselves.
package com.daimajia.swipe.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl();

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The library leaves this call to the subclass's own onBindViewHolder.
        mItemManger.bindView(holder.itemView, position);
    }

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }
}
