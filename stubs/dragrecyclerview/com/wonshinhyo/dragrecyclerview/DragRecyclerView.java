// Stands in for com.wonshinhyo.dragrecyclerview.DragRecyclerView (DragRecyclerView library), which no
// registry here serves. A small stand-in: the project keeps its own copies of the library's helpers in
// app.drag.recycler (DragTouchCallback, DragListener, DragRecyclerAware, ...); this RecyclerView wires
// them up when an adapter is set: an ItemTouchHelper driven by a DragTouchCallback on the adapter,
// and the adapter told which view it lives in.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.drag.recycler.DragListener;
import app.drag.recycler.DragRecyclerAware;
import app.drag.recycler.DragTouchCallback;

public class DragRecyclerView extends RecyclerView {
    private DragTouchCallback touchHelperCallback;
    private ItemTouchHelper itemTouchHelper;

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
            touchHelperCallback = null;
        }
        if (adapter instanceof DragListener) {
            touchHelperCallback = new DragTouchCallback((DragListener) adapter);
            itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
            itemTouchHelper.attachToRecyclerView(this);
        }
        if (adapter instanceof DragRecyclerAware) {
            ((DragRecyclerAware) adapter).setRecyclerView(this);
        }
    }

    public DragTouchCallback getTouchHelperCallback() {
        return touchHelperCallback;
    }

    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }
}
